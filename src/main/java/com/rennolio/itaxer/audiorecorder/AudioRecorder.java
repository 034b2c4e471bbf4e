/*
 * Records from the microphone to a new file on each start, and stop reports that file with its
 * length. A start that fails releases and clears the recorder, so the next stop reports failure
 * instead of throwing; stop without a running recorder also reports ("", -1).
 */
package com.rennolio.itaxer.audiorecorder;

import android.media.MediaRecorder;

import com.rennolio.itaxer.util.FileUtil;

import java.io.File;
import java.io.IOException;

/**
 * 用MediaRecorder把语音录成amr文件；stop时把文件路径和时长（毫秒）交给回调，失败时给("", -1)
 */
public class AudioRecorder {

	private final String dir;
	private final AudioRecorderCallback callback;
	private MediaRecorder recorder;
	private String path;
	private long startTime;

	public AudioRecorder(String dir, AudioRecorderCallback callback) {
		this.dir = dir;
		this.callback = callback;
	}

	public void start() {
		FileUtil.createDir(dir);
		// The file name carries the current millisecond count, so each start writes a new file.
		path = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
		recorder = new MediaRecorder();
		// Source, format, encoder and output file are set in the order MediaRecorder requires
		// before prepare.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setOutputFile(path);
		try {
			recorder.prepare();
			recorder.start();
			startTime = System.currentTimeMillis();
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			recorder.release();
			recorder = null;
		}
	}

	public void stop() {
		if (recorder == null) {
			callback.onRecordFinished("", -1);
			return;
		}
		// Elapsed wall time: started at 1000 ms and stopped at 4500 ms gives 3500.
		int length = (int) (System.currentTimeMillis() - startTime);
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stop throws when nothing was recorded, e.g. a very short press.
			length = -1;
		}
		recorder.release();
		recorder = null;
		if (length == -1) {
			callback.onRecordFinished("", -1);
		} else {
			callback.onRecordFinished(path, length);
		}
	}
}
