/*
 * Exposes a media track's MediaFormat, the source it comes from and its MIME type.
 */
package unnamed;

import android.media.MediaFormat;

public interface TrackFormatSource {
   MediaFormat getFormat();

   MediaSource getSource();

   String getMimeType();
}
