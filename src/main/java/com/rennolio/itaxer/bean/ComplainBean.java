/*
 * Holds one complaint report's category, target, submission time and related details as strings,
 * plus the inherited result code and isOK check.
 */
package com.rennolio.itaxer.bean;

/**
 * Because it extends BaseBean, one instance carries both the response status and the report
 * fields, and can have observers.
 */
public class ComplainBean extends BaseBean<ComplainBean> {

	private String cate_id;// 类别id
	private String complaint_report_id;
	private String cate_name;// 类别名称
	private String report_object;// 被告人
	private String sub_time;// 上报时间
	private String be_informant;// 被告人相关资料

	public String getBe_informant() {
		return be_informant;
	}
	public String getCate_id() {
		return cate_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public String getComplaint_report_id() {
		return complaint_report_id;
	}
	public String getReport_object() {
		return report_object;
	}
	public String getSub_time() {
		return sub_time;
	}

	public void setBe_informant(String be_informant) {
		this.be_informant = be_informant;
	}

	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public void setComplaint_report_id(String complaint_report_id) {
		this.complaint_report_id = complaint_report_id;
	}
	public void setReport_object(String report_object) {
		this.report_object = report_object;
	}
	/**
	 * Times are kept as raw strings; no parsing or format check happens here.
	 */
	public void setSub_time(String sub_time) {
		this.sub_time = sub_time;
	}
}
