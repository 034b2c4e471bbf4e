/*
 * Base for response beans: a string result code plus Observable support for subclasses.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.Observable;

public abstract class BaseBean<T> extends Observable implements Serializable {

	private static final long serialVersionUID = 7258916382541335368L;
	protected String code;

	public String getCode() {
		return code;
	}

	/**
	 * Only the exact string "0" passes; null fails.
	 */
	public boolean isOK() {
		return "0".equals(code);
	}

	public void setCode(String code) {
		this.code = code;
	}

}
