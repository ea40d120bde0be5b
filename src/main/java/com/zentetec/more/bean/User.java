/*
 * Holds a user's account, identity, bank card, payment, authorization, email and platform values
 * as one flat Serializable bean, with one getter and one setter per field. Nothing is validated,
 * derived or copied: each setter stores its argument as given. Until set, the four int fields read
 * 0 and the string and list fields read null. Amounts and fees are strings, so parsing, arithmetic
 * and formatting belong to the code that reads them.
 */
package com.zentetec.more.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field makes User data serialized before the change fail to deserialize.
 */
public class User implements Serializable{

	/**
	 * id, flag, cardType and emailType are the only primitive fields; an unset one reads 0, which
	 * cannot be told apart from a value explicitly set to 0.
	 */
	private int id;
	private String wid;
    private String rid;
	private int flag;
	/**
	 * amount, realAmount, sumAmount and fee are separate strings; no setter recomputes one from
	 * the others, so keeping them consistent is up to the caller.
	 */
	private String amount;
	private String name;
	private String realname;
	private String idcard;
	private String cardId;
	private String mobile;
	private String bankName;
	private String cardNo;
	private int cardType;
	private String remitState;
	private String bindType;       //绑卡类型

	private String accountType;
	private String mddAccount;

	private String realAmount;
	private String sumAmount;
	private String fee;
	private String notifyURL;
	/**
	 * Stored as a string, not as a number or time type, so it is kept exactly as the setter
	 * received it.
	 */
	private String randomTimeStamp;
	/**
	 * Raw List with no element type; for a User to serialize, every element must itself be
	 * Serializable, or ObjectOutputStream throws NotSerializableException.
	 */
	private List loanList;  
	/**
	 * Kept apart from loanList; setting either one leaves the other unchanged, so the two can
	 * disagree.
	 */
	private String loanjsonList;
	private String recordId;

	private String signInfo;
	
	/**
	 * The five authorize strings are stored independently; nothing here checks that an open value
	 * and its matching close value fit together.
	 */
	private String authorizeOpen;
	private String authorizeOpened;
	private String authorizeClose;
	private String authorizeTypeOpen;
	private String authorizeTypeClose;
	
	private String disclaimer;           //免责声明

	/**
	 * Any text is accepted; this class does not apply StringUtil.isEmail, so callers that need a
	 * valid address must check it before setting it.
	 */
	private String email;
	private int emailType;
	private String emailVerify;
	private String questionVerify;

	private String mid;
	private String smid;
	private String platformAccount;
    private String platformName;
    private String companyName;

    /**
     * Generic string slots; this class gives remark1 to remark3 no meaning beyond storage.
     */
    private String remark1;
    private String remark2;
    private String remark3;

    private String branchBankName;

    /**
     * Plain text, not City objects, so it carries none of City's nested structure.
     */
    private String cityInfo;

	
	public String getAmount() {
		return amount;
	}

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
	
	public String getAccountType() {
		return accountType;
	}
	
	public String getBankName() {
		return bankName;
	}
	
	public String getCardId() {
		return cardId;
	}
	
	public String getCardNo() {
		return cardNo;
	}

	public String getFee() {
		return fee;
	}
	
	public int getId() {
		return id;
	}
	
	public String getIdcard() {
		return idcard;
	}
	
	/**
	 * Returns the stored list itself rather than a copy, so changes the caller makes to it show up
	 * in this User.
	 */
	public List getLoanList() {
		return loanList;
	}
	
	public String getLoanjsonList() {
		return loanjsonList;
	}
	
	public String getMddAccount() {
		return mddAccount;
	}
	
	public String getMobile() {
		return mobile;
	}
	
	public String getName() {
		return name;
	}
	
	public String getNotifyURL() {
		return notifyURL;
	}
	
	public String getRandomTimeStamp() {
		return randomTimeStamp;
	}

	public String getRealAmount() {
		return realAmount;
	}
	
	public String getRealname() {
		return realname;
	}

	public String getSumAmount() {
		return sumAmount;
	}
	
	public String getWid() {
		return wid;
	}
	
	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}
	
	public void setAmount(String amount) {
		this.amount = amount;
	}
	
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	
	public void setCardId(String cardId) {
		this.cardId = cardId;
	}
	
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	
	public void setFee(String fee) {
		this.fee = fee;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	
	/**
	 * Keeps the caller's list reference; later changes to that list are visible through
	 * getLoanList and are serialized with the User.
	 */
	public void setLoanList(List loanList) {
		this.loanList = loanList;
	}
	
	public void setLoanjsonList(String loanjsonList) {
		this.loanjsonList = loanjsonList;
	}
	
	public void setMddAccount(String mddAccount) {
		this.mddAccount = mddAccount;
	}
	
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNotifyURL(String notifyURL) {
		this.notifyURL = notifyURL;
	}
	
	public void setRandomTimeStamp(String randomTimeStamp) {
		this.randomTimeStamp = randomTimeStamp;
	}

	public void setRealAmount(String realAmount) {
		this.realAmount = realAmount;
	}
	
	public void setRealname(String realname) {
		this.realname = realname;
	}
	
	public void setSumAmount(String sumAmount) {
		this.sumAmount = sumAmount;
	}
	
	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getDisclaimer() {
		return disclaimer;
	}

	public void setDisclaimer(String disclaimer) {
		this.disclaimer = disclaimer;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getPlatformAccount() {
		return platformAccount;
	}

	public void setPlatformAccount(String platformAccount) {
		this.platformAccount = platformAccount;
	}

	public String getPlatformName() {
		return platformName;
	}

	public void setPlatformName(String platformName) {
		this.platformName = platformName;
	}

	public String getAuthorizeOpen() {
		return authorizeOpen;
	}

	public void setAuthorizeOpen(String authorizeOpen) {
		this.authorizeOpen = authorizeOpen;
	}

	public String getAuthorizeClose() {
		return authorizeClose;
	}

	public void setAuthorizeClose(String authorizeClose) {
		this.authorizeClose = authorizeClose;
	}

	public String getAuthorizeTypeOpen() {
		return authorizeTypeOpen;
	}

	public void setAuthorizeTypeOpen(String authorizeTypeOpen) {
		this.authorizeTypeOpen = authorizeTypeOpen;
	}

	public String getAuthorizeTypeClose() {
		return authorizeTypeClose;
	}

	public void setAuthorizeTypeClose(String authorizeTypeClose) {
		this.authorizeTypeClose = authorizeTypeClose;
	}

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getAuthorizeOpened() {
        return authorizeOpened;
    }

    public void setAuthorizeOpened(String authorizeOpened) {
        this.authorizeOpened = authorizeOpened;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getRemitState() {
        return remitState;
    }

    public void setRemitState(String remitState) {
        this.remitState = remitState;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public String getCityInfo() {
        return cityInfo;
    }

    public void setCityInfo(String cityInfo) {
        this.cityInfo = cityInfo;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getEmailType() {
        return emailType;
    }

    public void setEmailType(int emailType) {
        this.emailType = emailType;
    }

    public String getEmailVerify() {
        return emailVerify;
    }

    public void setEmailVerify(String emailVerify) {
        this.emailVerify = emailVerify;
    }

    public String getQuestionVerify() {
        return questionVerify;
    }

    public void setQuestionVerify(String questionVerify) {
        this.questionVerify = questionVerify;
    }

    public String getSmid() {
        return smid;
    }

    public void setSmid(String smid) {
        this.smid = smid;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }
}
