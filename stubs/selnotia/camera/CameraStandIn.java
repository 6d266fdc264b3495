package selnotia.camera;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for the device's camera, which a test or a desktop run doesn't have. What it "sees"
 * is named by the run: the system property camera.frame is a grayscale PGM (P5) image file,
 * handed on as a preview frame's luminance plane; camera.clip is the video file that a recording
 * gives.
 */
public final class CameraStandIn {

    /** Told of each preview frame: its luminance bytes, a row after another. */
    public interface PreviewCallback {
        void onPreviewFrame(byte[] luminance, int width, int height);
    }

    private CameraStandIn() {
    }

    /** Hands the run's frame to the callback; with no frame, the camera shows nothing. */
    public static void startPreview(PreviewCallback callback) {
        // A device camera calls back for every preview frame; this calls back once at most, with
        // the luminance plane alone.
        String path = System.getProperty("camera.frame");
        if (path == null || !new File(path).isFile()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(path))) {
            int[] header = new int[4];
            for (int i = 0; i < 4; i++) {
                StringBuilder token = new StringBuilder();
                for (int c = in.read(); !Character.isWhitespace(c) || token.length() == 0; c = in.read()) {
                    if (c < 0) {
                        return;
                    }
                    if (!Character.isWhitespace(c)) {
                        token.append((char) c);
                    }
                }
                header[i] = i == 0 ? 0 : Integer.parseInt(token.toString());
            }
            byte[] luminance = new byte[header[1] * header[2]];
            in.readFully(luminance);
            callback.onPreviewFrame(luminance, header[1], header[2]);
        } catch (IOException | RuntimeException e) {
            // not a frame: the camera shows nothing
        }
    }

    /** The clip that a recording gives, or null when the run names none. */
    public static File record() {
        String path = System.getProperty("camera.clip");
        return path != null && new File(path).isFile() ? new File(path) : null;
    }
}
