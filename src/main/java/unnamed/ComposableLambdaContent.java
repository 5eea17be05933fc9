/*
 * Composable body that, when this group must run, provides the recording camera as
 * LocalRecordingCamera. Inside that scope it renders RecordingContent, built from the captured
 * recording id, audio flag, quality and error listener.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaContent implements Function2 {
    public final WidgetCamera $type;
    public final long $recordingId;
    public final boolean $withAudio;
    public final Quality $quality;
    public final Listener $onError;

    public ComposableLambdaContent(WidgetCamera recordingType, long j, boolean z, Quality quality, Listener listener) {
        this.$type = recordingType;
        this.$recordingId = j;
        this.$withAudio = z;
        this.$quality = quality;
        this.$onError = listener;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer $this$CompositionLocalProvider = (Composer) obj;
        int $changed = (Integer) obj2;
        // Bit 0 of $changed, and whether its low two bits differ from 2, decide if the group runs.
        // Otherwise the composer skips to the group end and nothing is emitted.
        if (($changed & 3) != 2 || !$this$CompositionLocalProvider.getSkipping()) {
            CompositionLocalKt.CompositionLocalProvider(RecordingPanelKt.LocalRecordingCamera.provides(this.$type), ComposableLambdas.composableLambda(1260045569, new RecordingContent(this.$recordingId, this.$withAudio, this.$quality, this.$onError), $this$CompositionLocalProvider), $this$CompositionLocalProvider, 56);
        } else {
            $this$CompositionLocalProvider.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
