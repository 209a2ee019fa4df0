/*
 * Holds one balance value decoded from TLV tag 1.
 */
package com.prinodor.changke.network.protocol.model;

import com.prinodor.changke.network.tlv.TlvSignal;
import com.prinodor.changke.network.tlv.TlvSignalField;
import com.prinodor.changke.network.tlv.TlvVoMsg;
import com.prinodor.changke.network.tlv.convertor.Unsigned;

/**
 * 用户余额, one entry of QueryUserCurrencyResp.balances.
 */
@TlvVoMsg
public class UserBalance extends TlvSignal {

    /**
     * Decoded as unsigned 32-bit, so it is held in a Long. Values up to 4294967295 would not fit a
     * signed Integer.
     */
    @TlvSignalField(tag = 1, unsigned = Unsigned.UINT32)
    private Long balance;

    public Long getBalance() {
        return balance;
    }

    public void setBalance(Long balance) {
        this.balance = balance;
    }

    @Override
    public String toString() {
        return "UserBalance{balance=" + balance + '}';
    }
}
