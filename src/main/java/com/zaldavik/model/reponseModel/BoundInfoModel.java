/*
 * Serializable record for one plate and task, holding a single ticket item and a list of voucher
 * items, each a BoundInfoItemModel. All values pass through plain getters and setters with no
 * checks.
 */
package com.zaldavik.model.reponseModel;

import java.io.Serializable;
import java.util.List;

public class BoundInfoModel implements Serializable{
	private String plateNumber;
	private String taskId;		// 装货任务的taskId
	/**
	 * useApp is a primitive int, so it reads 0 until set; any int is accepted, and nothing here
	 * maps the codes listed beside it.
	 */
	private int useApp; // [O] 是否需要app录入客户信息,=1弹出 1：进出口 2：报表 3：其他

	// 小票
	private BoundInfoItemModel ticket;

	// 电子回单
	private List<BoundInfoItemModel> voucher;


	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public int getUseApp() {
		return useApp;
	}

	public void setUseApp(int useApp) {
		this.useApp = useApp;
	}

	public BoundInfoItemModel getTicket() {
		return ticket;
	}

	public void setTicket(BoundInfoItemModel ticket) {
		this.ticket = ticket;
	}

	/**
	 * Returns the stored list itself rather than a copy, so a caller's edits change this object;
	 * it is null until setVoucher runs.
	 */
	public List<BoundInfoItemModel> getVoucher() {
		return voucher;
	}

	public void setVoucher(List<BoundInfoItemModel> voucher) {
		this.voucher = voucher;
	}
}
