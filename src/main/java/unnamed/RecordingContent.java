package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The composable body inside ComposableLambdaContent's provider: the recording panel. */
public final class RecordingContent implements Function2<Object, Object, Object> {
    private final long recordingId;
    private final boolean withAudio;
    private final Quality quality;
    private final Listener onError;

    public RecordingContent(long recordingId, boolean withAudio, Quality quality, Listener onError) {
        this.recordingId = recordingId;
        this.withAudio = withAudio;
        this.quality = quality;
        this.onError = onError;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            RecordingPanelKt.RecordingPanel(recordingId, withAudio, quality, onError, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
