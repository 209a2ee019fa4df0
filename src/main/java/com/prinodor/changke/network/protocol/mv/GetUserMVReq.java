package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvReqSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 获取用户mv请求
 */
@TlvMsg(moduleId = 0x6000,msgCode = 0x43)
public class GetUserMVReq extends TlvReqSignal
{
	/**
     * 查询用户ID
     */
	@TlvSignalField(tag=0x1,unsigned = Unsigned.UINT32)
    private Long userId;
	/**
     * 当前播放的mvId
     */
	@TlvSignalField(tag=0x2,unsigned = Unsigned.UINT32)
    private Long playMvId;
	/**
     * 第几页
     */
	@TlvSignalField(tag=0x3)
    private Long page;
	/**
     * 页大小
     */
	@TlvSignalField(tag=0x4)
    private Long pageSize;
	/**
     * @return the userId
     */
    public Long getUserId()
    {
        // This message belongs to module 0x6000, not 0x3000, and pairs with GetUserMVResp at codes
        // 0x43 and 0x44. userId is UINT32 in a Long, with a range of 0 to 4294967295.
        return userId;
    }
    /**
     * @param userId the userId to set
     */
    public void setUserId(Long userId)
    {
        this.userId = userId;
    }
    /**
     * @return the playMvId
     */
    public Long getPlayMvId()
    {
        // playMvId is also UINT32 in a Long.
        return playMvId;
    }
    /**
     * @param playMvId the playMvId to set
     */
    public void setPlayMvId(Long playMvId)
    {
        this.playMvId = playMvId;
    }
    /**
     * @return the page
     */
    public Long getPage()
    {
        // page and pageSize are Long with no unsigned setting, unlike the two ids above.
        return page;
    }
    /**
     * @param page the page to set
     */
    public void setPage(Long page)
    {
        this.page = page;
    }
    /**
     * @return the pageSize
     */
    public Long getPageSize()
    {
        return pageSize;
    }
    /**
     * @param pageSize the pageSize to set
     */
    public void setPageSize(Long pageSize)
    {
        this.pageSize = pageSize;
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return  "GetUserMVReq{" +
                "userId=" + userId +
                ", playMvId=" + playMvId +
                ", page=" + page +
                ", pageSize=" + pageSize +
                '}';
    }
}
