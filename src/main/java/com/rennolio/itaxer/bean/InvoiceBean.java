/*
 * Single string holder reused in three roles, so several fields change meaning with the role.
 * salesName, salesCode and price hold invoice values for a checked invoice, but "1" flags when the
 * object describes an invoice type. It extends BaseBean with itself as the type argument. All
 * fields are Strings, and every setter stores its argument without checks, so null and empty
 * values are kept as given.
 */
package com.rennolio.itaxer.bean;

/**
 * One invoice: the fields of a checked invoice, the query settings of an invoice type (which extra
 * inputs it needs, flagged "1"), and a key/value pair for the query result list.
 */
public class InvoiceBean extends BaseBean<InvoiceBean> {

	/**
	 * A fixed serialVersionUID keeps the serialized form readable after fields are added, as long
	 * as the change stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String invoiceCode;// 发票代码
	private String invoiceNo;// 发票号码
	private String invoiceType;// 发票类型
	private String salesName;// 销方名称，作为类型设置时为识别码标志
	private String salesCode;// 销方税号，作为类型设置时为销方税号标志
	private String buyerName;// 购方名称
	/**
	 * Compare flag fields with equals("1"); a null or any other value means that input is not
	 * asked for.
	 */
	private String price;// 金额，作为类型设置时为金额标志
	private String ctime;// 开票时间
	private String message;
	private String webUrl;
	private String yzmUrl;// 验证码地址
	private String invoicePwd;// 发票密码标志
	/**
	 * Spelled invouceDate in the field and in both accessors alike.
	 */
	private String invouceDate;// 开票日期标志
	private String key;
	/**
	 * key and valuse together form one label/value row of the query result list.
	 */
	private String valuse;

	public String getInvoiceCode() {
		return invoiceCode;
	}
	public String getInvoiceNo() {
		return invoiceNo;
	}
	public String getInvoiceType() {
		return invoiceType;
	}
	public String getSalesName() {
		return salesName;
	}
	public String getSalesCode() {
		return salesCode;
	}
	public String getBuyerName() {
		return buyerName;
	}
	public String getPrice() {
		return price;
	}
	public String getCtime() {
		return ctime;
	}
	public String getMessage() {
		return message;
	}
	public String getWebUrl() {
		return webUrl;
	}
	public String getYzmUrl() {
		return yzmUrl;
	}
	public String getInvoicePwd() {
		return invoicePwd;
	}
	public String getInvouceDate() {
		return invouceDate;
	}
	public String getKey() {
		return key;
	}
	public String getValuse() {
		return valuse;
	}

	public void setInvoiceCode(String invoiceCode) {
		this.invoiceCode = invoiceCode;
	}
	public void setInvoiceNo(String invoiceNo) {
		this.invoiceNo = invoiceNo;
	}
	public void setInvoiceType(String invoiceType) {
		this.invoiceType = invoiceType;
	}
	public void setSalesName(String salesName) {
		this.salesName = salesName;
	}
	public void setSalesCode(String salesCode) {
		this.salesCode = salesCode;
	}
	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setCtime(String ctime) {
		this.ctime = ctime;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setWebUrl(String webUrl) {
		this.webUrl = webUrl;
	}
	public void setYzmUrl(String yzmUrl) {
		this.yzmUrl = yzmUrl;
	}
	public void setInvoicePwd(String invoicePwd) {
		this.invoicePwd = invoicePwd;
	}
	public void setInvouceDate(String invouceDate) {
		this.invouceDate = invouceDate;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public void setValuse(String valuse) {
		this.valuse = valuse;
	}
}
