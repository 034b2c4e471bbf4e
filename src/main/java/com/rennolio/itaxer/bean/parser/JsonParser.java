package com.rennolio.itaxer.bean.parser;

import com.rennolio.itaxer.AppException;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把接口返回的JSON解析成实体
 */
public abstract class JsonParser<T> {

	/**
	 * 解析一个对象
	 */
	public abstract T builder(JSONObject object) throws AppException;

	/**
	 * 解析一个数组
	 */
	public abstract List<T> listBuilder(JSONArray jsonArray) throws AppException;

}
