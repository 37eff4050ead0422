/*
 * Injects key presses from a single background thread. sendKey timestamps the key, starts the
 * sender thread on first use and queues the record. The thread takes records in arrival order and
 * sends each as a synchronous down-up pair through Instrumentation. getInstance lazily creates one
 * shared injector.
 */
package app.util;

import android.app.Instrumentation;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * 模拟按键
 */
public class KeyInjector {
    public static KeyInjector instance;

    public static synchronized KeyInjector getInstance() {
        if (instance == null) {
            instance = new KeyInjector();
        }
        return instance;
    }

    public class KeyEventRecord {
        public int keyCode;
        public long timeMillis;

        public KeyEventRecord(int keyCode, long timeMillis) {
            this.keyCode = keyCode;
            this.timeMillis = timeMillis;
        }
    }

    public class KeySenderThread extends Thread {
        public Instrumentation instrumentation = new Instrumentation();
        public LinkedBlockingQueue<KeyEventRecord> queue = new LinkedBlockingQueue<>();
        /**
         * The -1 code guarantees that the first record taken differs and is sent.
         */
        public KeyEventRecord lastRecord = new KeyEventRecord(-1, -1);

        @Override
        public void run() {
            while (true) {
                try {
                    KeyEventRecord record = queue.take();
                    // 同一按键在 50ms 内重复的事件忽略
                    if (record.keyCode != lastRecord.keyCode || record.timeMillis - lastRecord.timeMillis >= 50) {
                        instrumentation.sendKeyDownUpSync(record.keyCode);
                        lastRecord = record;
                    }
                } catch (InterruptedException e) {
                    // An interrupt is logged and the loop keeps taking records, so the thread
                    // never ends.
                    e.printStackTrace();
                }
            }
        }
    }

    public KeySenderThread senderThread = new KeySenderThread();

    public void sendKey(int keyCode) {
        // Records queued before or after the start are handled the same, because the queue buffers
        // them until the thread takes them.
        if (!senderThread.isAlive()) senderThread.start();
        senderThread.queue.add(new KeyEventRecord(keyCode, System.currentTimeMillis()));
    }
}
