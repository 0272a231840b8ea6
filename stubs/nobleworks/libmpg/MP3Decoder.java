// Stand-in for the libmpg JNI wrapper nobleworks.libmpg.MP3Decoder: decodes an MP3 file to 16-bit PCM by handing on to jlayer.
package nobleworks.libmpg;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Samples are counted as shorts over all channels (a stereo frame is 2 samples), the same unit
 * for a(ShortBuffer) and a(int). A file that cannot be read or decoded has 0 channels, rate 0,
 * duration 0 and no samples.
 */
public class MP3Decoder {

    private byte[] data;
    private Bitstream bitstream;
    private Decoder decoder;
    private Header first;
    private short[] pending = new short[0];
    private int pendingPos;
    private int pendingLen;
    private boolean ended;

    public MP3Decoder(String path) {
        try {
            data = Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            data = new byte[0];
        }
        open();
        fill();
    }

    private void open() {
        bitstream = new Bitstream(new ByteArrayInputStream(data));
        decoder = new Decoder();
        pendingPos = 0;
        pendingLen = 0;
        ended = false;
    }

    /** Decodes the next frame into pending; false at the end of the stream. */
    private boolean fill() {
        while (!ended) {
            try {
                Header header = bitstream.readFrame();
                if (header == null) {
                    break;
                }
                if (first == null) {
                    first = header;
                }
                SampleBuffer output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                bitstream.closeFrame();
                pending = output.getBuffer();
                pendingLen = output.getBufferLength();
                pendingPos = 0;
                if (pendingLen > 0) {
                    return true;
                }
            } catch (Exception e) {
                break;
            }
        }
        ended = true;
        return false;
    }

    /**
     * Fills buffer from index 0 up to its capacity with the next interleaved samples, in the
     * platform's byte order as a native decoder writes them; returns how many, 0 at the end.
     */
    public int a(ShortBuffer buffer) {
        boolean swap = buffer.order() != ByteOrder.nativeOrder();
        int capacity = buffer.capacity();
        int n = 0;
        while (n < capacity) {
            if (pendingPos == pendingLen && !fill()) {
                break;
            }
            while (n < capacity && pendingPos < pendingLen) {
                short sample = pending[pendingPos++];
                buffer.put(n++, swap ? Short.reverseBytes(sample) : sample);
            }
        }
        return n;
    }

    /** Seeks to the given sample from the start. */
    public void a(int sample) {
        open();
        int skip = sample - sample % Math.max(1, b());
        while (skip > 0) {
            if (pendingPos == pendingLen && !fill()) {
                break;
            }
            int k = Math.min(skip, pendingLen - pendingPos);
            pendingPos += k;
            skip -= k;
        }
    }

    /** Channel count: 1 or 2. */
    public int b() {
        if (first == null) {
            return 0;
        }
        return first.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
    }

    /** Sample rate in Hz. */
    public int c() {
        return first == null ? 0 : first.frequency();
    }

    /** Duration in seconds, summed over the file's frames. */
    public double d() {
        Bitstream scan = new Bitstream(new ByteArrayInputStream(data));
        double ms = 0;
        try {
            Header header;
            while ((header = scan.readFrame()) != null) {
                ms += header.ms_per_frame();
                scan.closeFrame();
            }
        } catch (Exception e) {
            // the frames read so far count
        }
        return ms / 1000;
    }
}
