package com.solnelix.lor.waveview;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.Arrays;

import nobleworks.libmpg.MP3Decoder;

/**
 * The waveform of an MP3 file: one gain per MP3 frame, and each frame's byte offset in the file so
 * a player can be pointed at a byte range. Frame indexes are the waveform's x unit.
 */
public class WaveformLoader {

    /** Told how far loading has come, from 0 to 1. */
    public interface ProgressListener {
        void onProgress(double fraction);
    }

    private static final int[][] BITRATES = { // kbit/s by index; [0] MPEG-1 layer III, [1] MPEG-2/2.5 layer III
            {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0},
            {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0}};
    private static final int[] RATES = {44100, 48000, 32000, 0};

    private int[] frameOffsets = new int[0];
    private int[] gains = new int[0];
    private int frameCount;
    private int sampleRate;
    private int samplesPerFrame = 1152;
    private int fileSize;

    public static WaveformLoader load(String path, ProgressListener listener) throws IOException {
        File file = new File(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        WaveformLoader loader = new WaveformLoader();
        loader.scanFrames(Files.readAllBytes(file.toPath()));
        loader.readGains(path, listener);
        return loader;
    }

    /** Finds each layer III frame header and notes where the frame starts. */
    private void scanFrames(byte[] data) {
        fileSize = data.length;
        int pos = 0;
        // An ID3v2 tag in front: 10 header bytes and a 28-bit size.
        if (data.length > 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        int[] offsets = new int[1024];
        int n = 0;
        while (pos + 4 <= data.length) {
            int h = (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | (data[pos + 3] & 0xff);
            int version = (h >> 19) & 3; // 3 = MPEG-1, 2 = MPEG-2, 0 = MPEG-2.5
            int layer = (h >> 17) & 3; // 1 = layer III
            int bitrate = BITRATES[version == 3 ? 0 : 1][(h >> 12) & 15];
            int rate = RATES[(h >> 10) & 3];
            if ((h & 0xffe00000) != 0xffe00000 || version == 1 || layer != 1 || bitrate == 0 || rate == 0) {
                pos++;
                continue;
            }
            rate = version == 3 ? rate : version == 2 ? rate / 2 : rate / 4;
            int spf = version == 3 ? 1152 : 576;
            int length = spf / 8 * bitrate * 1000 / rate + ((h >> 9) & 1);
            if (n == 0) {
                sampleRate = rate;
                samplesPerFrame = spf;
            }
            if (n == offsets.length) {
                offsets = Arrays.copyOf(offsets, n * 2);
            }
            offsets[n++] = pos;
            pos += length;
        }
        frameOffsets = Arrays.copyOf(offsets, n);
        frameCount = n;
    }

    /** Decodes the file and keeps the root mean square of each frame's samples. */
    private void readGains(String path, ProgressListener listener) {
        MP3Decoder decoder = new MP3Decoder(path);
        int channels = Math.max(1, decoder.b());
        if (sampleRate == 0) {
            sampleRate = decoder.c();
        }
        gains = new int[frameCount];
        ShortBuffer buffer = ByteBuffer.allocate(samplesPerFrame * channels * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
        for (int i = 0; i < frameCount; i++) {
            int read = decoder.a(buffer);
            if (read <= 0) {
                break;
            }
            long sum = 0;
            for (int k = 0; k < read; k++) {
                int s = buffer.get(k);
                sum += s * s;
            }
            gains[i] = (int) Math.sqrt((double) sum / read);
            if (listener != null && i % 100 == 0) {
                listener.onProgress((double) i / frameCount);
            }
        }
        if (listener != null) {
            listener.onProgress(1);
        }
    }

    /** The byte offset in the file where the given frame starts, or -1 outside the file. */
    public int toByteOffset(int frame) {
        if (frame < 0 || frame > frameCount) {
            return -1;
        }
        return frame == frameCount ? fileSize : frameOffsets[frame];
    }

    public int getFrameCount() {
        return frameCount;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getSamplesPerFrame() {
        return samplesPerFrame;
    }

    public int[] getGains() {
        return gains;
    }
}
