package com.valtarel.ido.bean;

public class IdoAccount {

	public String id;

	public String nikename;

	public String tel;

	public String img; // 头像

	/**
	 * sex is private, so every read goes through the mapping in getSex.
	 */
	private String sex; // 性别

	public float star; // 评分

	public String level; // 用户等级

	public String label; // 标签

	public String weixin; // 微信

	public String zhifubao; // 支付宝

	public String txmoney; // 提现金额

	public String totalincome; // 总收入

	public String lock; // 封号状态

	public String devicetype; // 设备类型

	public String devicenumber; // 设备编号

	public String vercode; // 验证码

	public String token;

	public String regtime; // 注册时间

	public String provinceid; // 入驻的省份id

	public String cityid; // 入驻的城市id

	public String districtid; // 入驻的行政区id

	public String tsstatic; // 推送开关

	public String vipstarttime; // 会员开始时间

	public String vipendtime; // 会员结束时间

	public String lastbuyviptime; // 最后一次购买时间

	public String reg_lat; // 账户注册时的纬度

	public String reg_lng; // 账户注册时的经度

	public int fadannumber; // 发单数量

	public int jiedannumber; // 接单数量

	public String qdstartime; // 开始抢单时间

	public String qdendtime; // 结束抢单时间

	public String isDo;

	public String isMute;// 静音状态

	public boolean hasApplyVip;

	public String goldUser;

    public int totalComplaintTimes;

	public String address;// 地址

	public String lng;// 经度

	public String lat;// 纬度

	public String leftTopUnRead;//左上角未读

	public String rightUnRead;//右上角未读
	


	public String getSex() {
		// A stored "0" is reported as "1". Any other value, null included, passes through
		// unchanged.
		return "0".equals(sex) ? "1" : sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAvatarUrl() {
		// img is appended with no separator, so "/a.jpg" gives ".../image/a.jpg". A null img
		// appends the text "null".
		return "http://photo.example-app.example/image" + img;
	}

	public int getGoldUser() {
		// Throws NumberFormatException when goldUser is null or not an integer.
		return Integer.parseInt(goldUser);
	}

}
