// Stand-in for the ytcore sign-in library's AuthUserInfo (the identity a sign-in hands back).
package cn.pelrito.ytcore.login;

public class AuthUserInfo {
	private String accessToken;
	private String name;
	private String nick;
	private String openId;

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNick() {
		return nick;
	}

	public void setNick(String nick) {
		this.nick = nick;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}
}
