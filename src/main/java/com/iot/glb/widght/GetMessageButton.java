/*
 * A button that runs a seconds countdown on a background thread and shows the remaining seconds as
 * its own text. start() launches a thread that posts one tick message per second to a handler, and
 * the handler updates the button on the thread that created it. While the countdown runs the
 * button is disabled and selected. When the count passes zero, or stop() clears the running flag,
 * a finish message re-enables the button and restores the text it had when it was constructed.
 */
package com.iot.glb.widght;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

public class GetMessageButton extends Button {
	private Runnable countDownTask;
	private Handler handler;

	private Thread countDownThread;

	/**
	 * Message codes the handler uses to tell a tick from the end of the countdown; they only need
	 * to differ from each other.
	 */
	private final int tickMessage = 1245843;
	private final int finishMessage = 160579;

	private int remainingSeconds = 60;
	private int totalSeconds = 60;

	/**
	 * Captured once in initialize(); text set later is not what the finish message restores.
	 */
	private String originalText;

	private boolean running = true;

	public GetMessageButton(Context context) {
		super(context);
		initialize();
	}

	public GetMessageButton(Context context, AttributeSet attribute) {
		super(context, attribute);
		initialize();
	}

	public GetMessageButton(Context context, AttributeSet attribute,
			int defaultStyle) {
		super(context, attribute, defaultStyle);
		initialize();
	}

	/**
	 * init handler and countdown runnable
	 */
	private void initialize() {
		originalText = (String) getText();

		// The no-argument Handler binds to the looper of the constructing thread, so handleMessage
		// runs there and not on the countdown thread.
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				if (msg.what == tickMessage) {
					setEnabled(false);
					setSelected(true);
					setText("" + remainingSeconds);
				} else if (msg.what == finishMessage) {
					setEnabled(true);
					setSelected(false);
					setText(originalText);
                    // Replaces the finished thread with a fresh, unstarted one, because a Java
                    // thread cannot be started twice.
                    countDownThread = new Thread(countDownTask);
				}
			}
		};

		countDownTask = new Runnable() {

			public void run() {
				// Example with totalSeconds 3: the button shows 3, 2, 1 and 0 one second apart,
				// then the count drops to -1, the loop breaks and the finish message follows.
				while (running) {
					try {
						handler.sendEmptyMessage(tickMessage);
						Thread.sleep(1000);
						remainingSeconds--;
						if (remainingSeconds < 0) {
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(finishMessage);
					}
				}
				handler.sendEmptyMessage(finishMessage);
			}
		};

		countDownThread = new Thread(countDownTask);
	}

	/**
	 * config count down time
	 * 
	 * @param seconds
	 *            count down length in seconds
	 */
	public void setCountDownTime(int seconds) {
		remainingSeconds = seconds;
		totalSeconds = seconds;
	}

	/**
	 * The thread is started before remainingSeconds is reset. A tick posted from start() on the
	 * handler's thread is handled only after start() returns, so the first text shown is
	 * totalSeconds.
	 */
	public void start() {
		running = true;
		setEnabled(false);
		if (!countDownThread.isAlive()) {
			countDownThread = new Thread(countDownTask);
			countDownThread.start();
			remainingSeconds = totalSeconds;
		}
	}

	/**
	 * The worker sees the cleared flag only after its current one-second sleep, so the finish
	 * message can arrive up to a second later.
	 */
	public void stop() {
		running = false;
		setEnabled(true);
	}
}
