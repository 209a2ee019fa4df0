package com.prinodor.changke.network.protocol.mv;

import com.prinodor.changke.network.protocol.model.RoomMvInfo;
import com.prinodor.changke.network.tlv.TlvMsg;
import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

import java.util.List;

/**
 * 获取用户mv返回
 */
@TlvMsg(moduleId = 0x6000,msgCode = 0x44)
public class GetUserMVResp extends TlvSignal
{
	/**
     * 结果
     */
    @TlvSignalField(tag = 0xd0,unsigned=Unsigned.UINT32)
    private Long result;
    /**
     * 结果说明
     */
    @TlvSignalField(tag = 0xd1)
    private String msg;
    /**
     * MV列表
     */
    @TlvSignalField(tag = 0x3)
    private List<RoomMvInfo> mvList;
    /**
     * @return the result
     */
    public Long getResult()
    {
        // result and msg use tags 0xd0 and 0xd1, not 0x1 and 0x2 as in the module 0x3000
        // responses. result is UINT32 held in a Long.
        return result;
    }
    /**
     * @param result the result to set
     */
    public void setResult(Long result)
    {
        this.result = result;
    }
    /**
     * @return the msg
     */
    public String getMsg()
    {
        return msg;
    }
    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg)
    {
        this.msg = msg;
    }
    /**
     * @return the mvList
     */
    public List<RoomMvInfo> getMvList()
    {
        // mvList at tag 0x3 is null until set or decoded.
        return mvList;
    }
    /**
     * @param mvList the mvList to set
     */
    public void setMvList(List<RoomMvInfo> mvList)
    {
        this.mvList = mvList;
    }
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Log lines from this class start with "GetRoomMVResp".
        return  "GetRoomMVResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                ", mvList=" + mvList +
                '}';
    }
}
