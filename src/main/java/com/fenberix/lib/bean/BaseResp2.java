package com.fenberix.lib.bean;

public class BaseResp2 {
    private String msg;
    private int result;

    public BaseResp2() {
    }

    public BaseResp2(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public int getResult() {
        return result;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "BaseResp{" +
                "result=" + result +
                ", msg='" + msg + '\'' +
                '}';
    }
}
