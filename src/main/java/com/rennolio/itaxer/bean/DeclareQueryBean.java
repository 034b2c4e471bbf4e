/*
 * Holds one declaration query result as raw strings, plus a list-display section marker and a
 * checked flag. Toggling the flag through changeChecked marks the object changed and notifies its
 * observers. As an Observer itself, it takes a Boolean pushed by another Observable and copies it
 * into the flag. Callers register observers through the inherited addObserver before toggling.
 */
package com.rennolio.itaxer.bean;

import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public class DeclareQueryBean extends Observable implements Serializable,
		Observer {

	/**
	 * A fixed value keeps serialized copies readable after the class changes; Observable is not
	 * serializable, so the observer list is never written and a deserialized bean starts with
	 * none.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * id 数据ID returncode 返回码 returnmessagedetail 返回消息内容 type 申报类型
	 * declareItemName 申报项名称 state 申报状态 declareDate 申报日期 flag 申报标志
	 * declareTaxPaid 申报实缴情况 declareTaxableDate 申报应缴情况 taxernumber
	 * 税号 tax_name 申报渠道
	 * 
	 * taxable_date_begin 税款所属日期（起） taxable_date_end 税款所属日期（止） yjse 预缴税额 jmse
	 * 减免税额 ybtse 已补退税额 ynse 应纳税额 sz 实征税额 returnmessage 返回消息 datetype 日期类型
	 * yzpzzldm 完税证编号 yzpzxh 完税证序号
	 */

	private String id;
	private String returncode;
	private String returnmessagedetail;

	private String type;
	private String declareItemName;
	private String state;
	private String declareDate;
	private String flag;// 申报标志
	private String declareTaxPaid;
	private String declareTaxableDate;
	private String tax_name;
	private String taxernumber;
	private String taxable_date_begin;
	private String taxable_date_end;
	/**
	 * Amounts are strings too, so no rounding or numeric parsing happens in this class.
	 */
	private String yjse;
	private String jmse;
	private String ybtse;
	private String ynse;
	private String sz;

	private String returnmessage;

	private String datetype;
	private String yzpzzldm;
	private String yzpzxh;

	// 此属性用来展示缴款时的展开项
	public static final int ITEM = 0;
	public static final int SECTION = 1;
	/**
	 * Holds ITEM or SECTION; as an int it defaults to 0, so a bean equals ITEM until setSection is
	 * called.
	 */
	private int section;
	/**
	 * Starts false; changed by changeChecked, setChecked or update.
	 */
	private boolean isChecked;

	public void changeChecked() {
		isChecked = !isChecked;
		// notifyObservers only fires when the changed flag is set, so dropping setChanged would
		// silently skip every observer.
		setChanged();
		// The no-argument form passes null as data, so another bean's update receives null, fails
		// the Boolean test and leaves its own flag as is.
		notifyObservers();
	}

	public String getDatetype() {
		return datetype;
	}

	public String getDeclareDate() {
		return declareDate;
	}

	public String getDeclareItemName() {
		return declareItemName;
	}

	public String getDeclareTaxPaid() {
		return declareTaxPaid;
	}

	public String getDeclareTaxableDate() {
		return declareTaxableDate;
	}

	public String getFlag() {
		return flag;
	}

	public String getId() {
		return id;
	}

	public String getJmse() {
		return jmse;
	}

	public String getReturncode() {
		return returncode;
	}

	public String getReturnmessage() {
		return returnmessage;
	}

	public String getReturnmessagedetail() {
		return returnmessagedetail;
	}

	public int getSection() {
		return section;
	}

	public String getState() {
		return state;
	}

	public String getSz() {
		return sz;
	}

	public String getTax_name() {
		return tax_name;
	}

	public String getTaxable_date_begin() {
		return taxable_date_begin;
	}

	public String getTaxable_date_end() {
		return taxable_date_end;
	}

	public String getTaxernumber() {
		return taxernumber;
	}

	public String getType() {
		return type;
	}

	public String getYbtse() {
		return ybtse;
	}

	public String getYjse() {
		return yjse;
	}

	public String getYnse() {
		return ynse;
	}

	public String getYzpzxh() {
		return yzpzxh;
	}

	public String getYzpzzldm() {
		return yzpzzldm;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * Sets the flag quietly: no setChanged and no notification, unlike changeChecked.
	 */
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setDatetype(String datetype) {
		this.datetype = datetype;
	}

	public void setDeclareDate(String declareDate) {
		this.declareDate = declareDate;
	}

	public void setDeclareItemName(String declareItemName) {
		this.declareItemName = declareItemName;
	}

	public void setDeclareTaxPaid(String declareTaxPaid) {
		this.declareTaxPaid = declareTaxPaid;
	}

	public void setDeclareTaxableDate(String declareTaxableDate) {
		this.declareTaxableDate = declareTaxableDate;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJmse(String jmse) {
		this.jmse = jmse;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public void setReturnmessage(String returnmessage) {
		this.returnmessage = returnmessage;
	}

	public void setReturnmessagedetail(String returnmessagedetail) {
		this.returnmessagedetail = returnmessagedetail;
	}

	public void setSection(int section) {
		this.section = section;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSz(String sz) {
		this.sz = sz;
	}

	public void setTax_name(String tax_name) {
		this.tax_name = tax_name;
	}

	public void setTaxable_date_begin(String taxable_date_begin) {
		this.taxable_date_begin = taxable_date_begin;
	}

	public void setTaxable_date_end(String taxable_date_end) {
		this.taxable_date_end = taxable_date_end;
	}

	public void setTaxernumber(String taxernumber) {
		this.taxernumber = taxernumber;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setYbtse(String ybtse) {
		this.ybtse = ybtse;
	}

	public void setYjse(String yjse) {
		this.yjse = yjse;
	}

	public void setYnse(String ynse) {
		this.ynse = ynse;
	}

	public void setYzpzxh(String yzpzxh) {
		this.yzpzxh = yzpzxh;
	}

	public void setYzpzzldm(String yzpzzldm) {
		this.yzpzzldm = yzpzzldm;
	}

	@Override
	public void update(Observable observable, Object data) {
		// Anything but a Boolean, including null, is ignored; e.g. data Boolean.TRUE sets
		// isChecked to true.
		if (data instanceof Boolean) {
			// Only the field is written, with no notification, so a chain of observing beans
			// cannot loop.
			isChecked = (Boolean) data;
		}
	}

}
