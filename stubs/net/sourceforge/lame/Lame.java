// Stand-in for the LAME JNI wrapper net.sourceforge.lame.Lame: encodes 16-bit PCM to MP3 by handing on to jump3r's LameEncoder.
package net.sourceforge.lame;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

public class Lame {

    private static LameEncoder encoder;
    private static int channels;
    private static byte[] pcm = new byte[0];

    /** Starts a new MP3 stream at 128 kbit/s for PCM of this rate and channel count. */
    public static void initializeEncoder(int sampleRate, int numChannels) {
        channels = numChannels;
        encoder = new LameEncoder(new AudioFormat(sampleRate, 16, numChannels, true, false), 128,
                numChannels == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                LameEncoder.QUALITY_MIDDLE, false);
    }

    /**
     * Encodes samples samples per channel (right is ignored for mono) into mp3buf from index 0;
     * returns the number of MP3 bytes written.
     */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf, int mp3bufSize) {
        int length = samples * channels * 2;
        if (pcm.length < length) {
            pcm = new byte[length];
        }
        int p = 0;
        for (int i = 0; i < samples; i++) {
            pcm[p++] = (byte) left[i];
            pcm[p++] = (byte) (left[i] >> 8);
            if (channels == 2) {
                pcm[p++] = (byte) right[i];
                pcm[p++] = (byte) (right[i] >> 8);
            }
        }
        return encoder.encodeBuffer(pcm, 0, length, mp3buf);
    }

    /** Writes the last MP3 frames into mp3buf, ends the stream and returns the bytes written. */
    public static int flushEncoder(byte[] mp3buf, int mp3bufSize) {
        int written = encoder.encodeFinish(mp3buf);
        encoder.close();
        encoder = null;
        return written;
    }
}
