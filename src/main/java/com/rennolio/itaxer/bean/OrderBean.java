/*
 * Serializable record for one tax-service order, carrying order details, reservation and reminder
 * data, tax office and taxpayer ids, and remaining morning and afternoon slot counts. Coordinates
 * and distance are doubles; every other value, amounts and counts included, is a raw string. The
 * class only stores values through getters and setters and applies no checks or conversions.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;

public class OrderBean implements Serializable {

	/**
	 * A fixed id keeps earlier serialized orders readable as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String orderServiceId; // 服务商id
	private String orderImageUrl; // 订单图片
	/**
	 * Distinct from orderServiceId and userServerId; all three are set separately and never copied
	 * into each other.
	 */
	private String id; // 服务商id
	/**
	 * Doubles default to 0.0 when unset, so a missing location cannot be told apart from a real
	 * 0.0 value.
	 */
	private double latitude; // 纬度
	private String orderService;
	private double longitude; // 经度
	private String orderFailureReason; // 失败原因
	/**
	 * reservationId and orderNo are separate strings; neither is derived from the other.
	 */
	private String reservationId; // 预约order_id
	private String orderLinkMan; // 联系人
	private String orderItemId; // 缴税item_id
	/**
	 * Stored as given; nothing here computes it from latitude and longitude.
	 */
	private double distance; // 距离
	private String orderTelephone; // 联系电话
	private String orderNo; // 订单号
	/**
	 * Tax amount is a string, so no rounding or currency handling happens in this class.
	 */
	private String orderTax; // 税额
	private String orderTaxer; // 办税人
	private String address; // 办税地址
	private String orderTime; // 办税日期
	/**
	 * Date, state and status fields are strings; the class defines no allowed values.
	 */
	private String orderState; // 订单状态
	/**
	 * Comment count kept as a string; callers convert it before comparing or decrementing.
	 */
	private String orderRemainComments; // 剩余评论次数
	private String evaluate_status;// 是否评价
	private String dateStatus; // 时间状态
	private String orderWeek; // 星期几
	/**
	 * Both slot balances are strings, so checking for a remaining slot needs parsing first.
	 */
	private String orderAmNum; // 上午号源余额
	private String orderPmNum; // 下午号源余额
	/**
	 * tax_id and tax_name are set separately, so a caller can leave them out of step.
	 */
	private String tax_id; // 征收机关id
	private String tax_name; // 征收机关
	/**
	 * The three remind fields are independent; nothing keeps them consistent with one another.
	 */
	private String orderRemindId; // 提醒id
	private String orderRemindTitle; // 提醒标题
	private String orderRemindStatus; // 提醒状态
	private String userServerId; // 我的服务商id
	private String taxpayer_number; // 税号
	/**
	 * Kept separate from taxpayer_number; each has its own accessors.
	 */
	private String taxpayers;

	public String getAddress() {
		return address;
	}

	public String getDateStatus() {
		return dateStatus;
	}

	public double getDistance() {
		return distance;
	}

	public String getEvaluate_status() {
		return evaluate_status;
	}

	public String getId() {
		return id;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getOrderAmNum() {
		return orderAmNum;
	}

	public String getOrderFailureReason() {
		return orderFailureReason;
	}

	public String getOrderImageUrl() {
		return orderImageUrl;
	}

	public String getOrderItemId() {
		return orderItemId;
	}

	public String getOrderLinkMan() {
		return orderLinkMan;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getOrderPmNum() {
		return orderPmNum;
	}

	public String getOrderRemainComments() {
		return orderRemainComments;
	}

	public String getOrderRemindId() {
		return orderRemindId;
	}

	public String getOrderRemindStatus() {
		return orderRemindStatus;
	}

	public String getOrderRemindTitle() {
		return orderRemindTitle;
	}

	public String getOrderService() {
		return orderService;
	}

	public String getOrderServiceId() {
		return orderServiceId;
	}

	public String getOrderState() {
		return orderState;
	}

	public String getOrderTax() {
		return orderTax;
	}

	public String getOrderTaxer() {
		return orderTaxer;
	}

	public String getOrderTelephone() {
		return orderTelephone;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public String getOrderWeek() {
		return orderWeek;
	}

	public String getReservationId() {
		return reservationId;
	}

	public String getTax_id() {
		return tax_id;
	}

	public String getTax_name() {
		return tax_name;
	}

	public String getTaxpayer_number() {
		return taxpayer_number;
	}

	public String getTaxpayers() {
		return taxpayers;
	}

	public String getUserServerId() {
		return userServerId;
	}

	/**
	 * Setters store the reference unchanged, so null, empty or duplicate values are accepted.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setDateStatus(String dateStatus) {
		this.dateStatus = dateStatus;
	}

	/**
	 * Any double is accepted, including negative or NaN values.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}

	public void setEvaluate_status(String evaluate_status) {
		this.evaluate_status = evaluate_status;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Latitude and longitude are set independently; updating one does not touch distance.
	 */
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setOrderAmNum(String orderAmNum) {
		this.orderAmNum = orderAmNum;
	}

	public void setOrderFailureReason(String orderFailureReason) {
		this.orderFailureReason = orderFailureReason;
	}

	public void setOrderImageUrl(String orderImageUrl) {
		this.orderImageUrl = orderImageUrl;
	}

	public void setOrderItemId(String orderItemId) {
		this.orderItemId = orderItemId;
	}

	public void setOrderLinkMan(String orderLinkMan) {
		this.orderLinkMan = orderLinkMan;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setOrderPmNum(String orderPmNum) {
		this.orderPmNum = orderPmNum;
	}

	public void setOrderRemainComments(String orderRemainComments) {
		this.orderRemainComments = orderRemainComments;
	}

	public void setOrderRemindId(String orderRemindId) {
		this.orderRemindId = orderRemindId;
	}

	public void setOrderRemindStatus(String orderRemindStatus) {
		this.orderRemindStatus = orderRemindStatus;
	}

	public void setOrderRemindTitle(String orderRemindTitle) {
		this.orderRemindTitle = orderRemindTitle;
	}

	public void setOrderService(String orderService) {
		this.orderService = orderService;
	}

	public void setOrderServiceId(String orderServiceId) {
		this.orderServiceId = orderServiceId;
	}

	public void setOrderState(String orderState) {
		this.orderState = orderState;
	}

	public void setOrderTax(String orderTax) {
		this.orderTax = orderTax;
	}

	public void setOrderTaxer(String orderTaxer) {
		this.orderTaxer = orderTaxer;
	}

	public void setOrderTelephone(String orderTelephone) {
		this.orderTelephone = orderTelephone;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public void setOrderWeek(String orderWeek) {
		this.orderWeek = orderWeek;
	}

	public void setReservationId(String reservationId) {
		this.reservationId = reservationId;
	}

	public void setTax_id(String tax_id) {
		this.tax_id = tax_id;
	}

	public void setTax_name(String tax_name) {
		this.tax_name = tax_name;
	}

	public void setTaxpayer_number(String taxpayer_number) {
		this.taxpayer_number = taxpayer_number;
	}

	public void setTaxpayers(String taxpayers) {
		this.taxpayers = taxpayers;
	}

	public void setUserServerId(String userServerId) {
		this.userServerId = userServerId;
	}

}
