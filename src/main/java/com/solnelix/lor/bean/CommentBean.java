/*
 * Holds one comment record as plain mutable fields: who wrote it and their picture, the work it
 * belongs to, its text and time, what it replies to, message type and subtype, several int flags,
 * and support and against tallies. Every field has its own getter and setter except sendUsers,
 * which is read only through its getter and filled in place. It implements Serializable, so a
 * whole comment can be passed through Java serialization, and toString prints every field for
 * logging.
 */
package com.solnelix.lor.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CommentBean implements Serializable {


	private String commenterName;
	private String commenterPic;
	private String workName;//作品名称
	private String time;
	private String content;
	private String sid;
	private String toCommentId;//被回复人的commentID
	private String toAuthorId;//被评论者的ID
	private String toAuthorNickName;//被评论者的nickName
	private String commentId;
	private String authorId;
	private String msgType;
	private String subType;
	/**
	 * isRead, scoreUser, isMusician, isOfficial and marvellousOrNot are ints rather than booleans,
	 * so a bean whose setter was never called reads 0 for each, never null.
	 */
	private int isRead;
	private int scoreUser;
	private int isMusician;
	private int isOfficial;
	private int marvellousOrNot;
	/**
	 * Starts as an empty raw ArrayList, so a fresh bean never returns null from getSendUsers; with
	 * no element type, the compiler checks nothing about what is added or read back.
	 */
	private ArrayList sendUsers = new ArrayList();
	private int countSupport;//支持数
	private int countAgainst;//反对数
	/**
	 * Stored apart from the two counts above: setting it does not change countSupport or
	 * countAgainst, so a caller recording a vote updates the status and the matching count
	 * separately.
	 */
	private int supportStatus;//当前用户的支持、反对状态

	public int getSupportStatus() {
		return supportStatus;
	}

	public void setSupportStatus(int supportStatus) {
		this.supportStatus = supportStatus;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public int getCountSupport() {
		return countSupport;
	}

	public void setCountSupport(int countSupport) {
		this.countSupport = countSupport;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public int getCountAgainst() {
		return countAgainst;
	}

	public void setCountAgainst(int countAgainst) {
		this.countAgainst = countAgainst;
	}

	public void setToCommentId(String toCommentId) {
		this.toCommentId = toCommentId;
	}

	/**
	 * Returns the field itself, not a copy, so entries added or removed by the caller change this
	 * bean's list directly; with no setter, this is the only way to fill it.
	 */
	public ArrayList getSendUsers() {
		return sendUsers;
	}

	public void setMarvellousOrNot(int marvellousOrNot) {
		this.marvellousOrNot = marvellousOrNot;
	}

	public void setToAuthorId(String toAuthorId) {
		this.toAuthorId = toAuthorId;
	}

	public int getMarvellousOrNot() {
		return marvellousOrNot;
	}

	public void setIsOfficial(int isOfficial) {
		this.isOfficial = isOfficial;
	}

	public void setToAuthorNickName(String toAuthorNickName) {
		this.toAuthorNickName = toAuthorNickName;
	}

	public int getIsOfficial() {
		return isOfficial;
	}

	public void setIsMusician(int isMusician) {
		this.isMusician = isMusician;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public int getIsMusician() {
		return isMusician;
	}

	public void setScoreUser(int scoreUser) {
		this.scoreUser = scoreUser;
	}

	public void setAuthorId(String authorId) {
		this.authorId = authorId;
	}

	public String getSubType() {
		return subType;
	}

	public void setIsRead(int isRead) {
		this.isRead = isRead;
	}

	public void setCommenterPic(String commenterPic) {
		this.commenterPic = commenterPic;
	}

	public int getScoreUser() {
		return scoreUser;
	}

	public void setWorkName(String workName) {
		this.workName = workName;
	}

	public String getSid() {
		return sid;
	}

	public void setCommenterName(String commenterName) {
		this.commenterName = commenterName;
	}

	public String getToCommentId() {
		return toCommentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getToAuthorId() {
		return toAuthorId;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getToAuthorNickName() {
		return toAuthorNickName;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public String getCommentId() {
		return commentId;
	}

	public String getAuthorId() {
		return authorId;
	}

	public String getCommenterPic() {
		return commenterPic;
	}

	public String getWorkName() {
		return workName;
	}

	public String getCommenterName() {
		return commenterName;
	}

	public String getContent() {
		return content;
	}

	public String getTime() {
		return time;
	}

	public String getMsgType() {
		return msgType;
	}

	public int getIsRead() {
		return isRead;
	}

	@Override
	public String toString() {
		// String fields are wrapped in single quotes and ints are not, so an unset name prints as
		// 'null' and an unset count as 0; sendUsers is rendered by ArrayList's own toString, for
		// example [a, b].
		return "CommentBean{" +
				"commenterName='" + commenterName + '\'' +
				", commenterPic='" + commenterPic + '\'' +
				", workName='" + workName + '\'' +
				", time='" + time + '\'' +
				", content='" + content + '\'' +
				", sid='" + sid + '\'' +
				", toCommentId='" + toCommentId + '\'' +
				", toAuthorId='" + toAuthorId + '\'' +
				", toAuthorNickName='" + toAuthorNickName + '\'' +
				", commentId='" + commentId + '\'' +
				", authorId='" + authorId + '\'' +
				", msgType='" + msgType + '\'' +
				", subType='" + subType + '\'' +
				", isRead=" + isRead +
				", scoreUser=" + scoreUser +
				", isMusician=" + isMusician +
				", isOfficial=" + isOfficial +
				", marvellousOrNot=" + marvellousOrNot +
				", sendUsers=" + sendUsers +
				", countSupport=" + countSupport +
				", countAgainst=" + countAgainst +
				", supportStatus=" + supportStatus +
				'}';
	}
}
