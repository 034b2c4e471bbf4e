package com.rennolio.itaxer.audiorecorder;

/**
 * 录音结束回调
 */
public interface AudioRecorderCallback {
	/**
	 * @param path 录音文件路径，录音失败时为""
	 * @param length 录音时长（毫秒），录音失败时为-1
	 */
	public void onRecordFinished(String path, int length);
}
