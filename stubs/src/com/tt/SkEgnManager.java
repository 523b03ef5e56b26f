// Stand-in for the com.tt speech-scoring engine (SkEgnManager; not served by any registry): only the members this app calls.
package com.tt;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * Speech-evaluation engine. startRecord records the microphone (16 kHz mono PCM); stopRecord saves
 * the recording as record/&lt;tokenId&gt;.wav in the app's external files folder (where the app
 * looks for it to play it back) and ends the evaluation on the main thread with
 * {"tokenId", "eof": 1, "result": {"overall": n}}. This build has no speech model: overall is the
 * share (0-100) of the recording's 20 ms frames that carry voice, a plain measure of having read
 * aloud, not of pronunciation. A recording that could not be made ends with {"errId", "error"}
 * and no result.
 */
public class SkEgnManager {
    static final int ERROR_NO_RECORDING = 60001;
    private static final int RATE = 16000;
    /** Mean absolute amplitude (16-bit) above which a 20 ms frame counts as voiced. */
    private static final int VOICE_LEVEL = 500;
    private static SkEgnManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener pending;
    private Recording recording;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context);
        }
        return instance;
    }

    /**
     * Starts recording an evaluation of refText ("sent.eval", "para.eval"). A still pending
     * evaluation is ended first, as if stopped.
     */
    public void startRecord(String coreType, String refText, int mode, OnRecordListener listener) {
        if (pending != null) {
            stopRecord();
        }
        pending = listener;
        recording = new Recording();
        recording.start();
    }

    /** Ends the pending evaluation, if any: saves the recording and reports its result. */
    public void stopRecord() {
        final OnRecordListener listener = pending;
        final Recording done = recording;
        pending = null;
        recording = null;
        if (listener == null) {
            return;
        }
        final String json = done == null ? error("not recording") : done.finish();
        handler.post(() -> listener.onRecordEnd(json));
    }

    /** The folder the app plays recordings from (its external files folder + "/record"). */
    private File recordDir() {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + context.getPackageName() + "/files/record");
    }

    private static String error(String message) {
        try {
            return new JSONObject().put("eof", 1).put("errId", ERROR_NO_RECORDING).put("error", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** One recording: a thread reads the microphone until finish. */
    private final class Recording extends Thread {
        private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        private volatile boolean running = true;
        private volatile String failure;

        @Override
        public void run() {
            AudioRecord record = null;
            try {
                int size = Math.max(AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), RATE / 10);
                record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                record.startRecording();
                byte[] buffer = new byte[size];
                while (running) {
                    int n = record.read(buffer, 0, buffer.length);
                    if (n < 0) {
                        failure = "microphone read failed: " + n;
                        break;
                    }
                    synchronized (pcm) {
                        pcm.write(buffer, 0, n);
                    }
                    if (n == 0) {
                        Thread.sleep(10);
                    }
                }
            } catch (RuntimeException | InterruptedException e) {
                failure = "microphone not available: " + e;
            } finally {
                if (record != null) {
                    try {
                        record.stop();
                    } catch (RuntimeException ignored) {
                        // never started
                    }
                    record.release();
                }
            }
        }

        /** Stops, saves record/<tokenId>.wav and returns the result JSON. */
        String finish() {
            running = false;
            try {
                join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            if (failure != null) {
                return error(failure);
            }
            byte[] data;
            synchronized (pcm) {
                data = pcm.toByteArray();
            }
            String tokenId = UUID.randomUUID().toString().replace("-", "");
            File dir = recordDir();
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, tokenId + ".wav"))) {
                out.write(wavHeader(data.length));
                out.write(data);
            } catch (IOException e) {
                return error("cannot save the recording: " + e);
            }
            try {
                return new JSONObject().put("tokenId", tokenId).put("eof", 1)
                        .put("result", new JSONObject().put("overall", voicedShare(data))).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The share (0-100) of 20 ms frames whose mean absolute amplitude reaches VOICE_LEVEL. */
    static int voicedShare(byte[] pcm16) {
        int frame = RATE / 50 * 2;
        int frames = 0;
        int voiced = 0;
        for (int start = 0; start + frame <= pcm16.length; start += frame) {
            long sum = 0;
            for (int i = start; i < start + frame; i += 2) {
                sum += Math.abs((short) ((pcm16[i] & 0xff) | (pcm16[i + 1] << 8)));
            }
            frames++;
            if (sum / (frame / 2) >= VOICE_LEVEL) {
                voiced++;
            }
        }
        return frames == 0 ? 0 : Math.round(100f * voiced / frames);
    }

    private static byte[] wavHeader(int dataLength) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + dataLength).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(dataLength);
        return b.array();
    }
}
