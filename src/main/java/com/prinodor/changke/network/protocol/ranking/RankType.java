/*
 * Lists the MV and musician ranking boards by their type and mark bytes, and resolves a received
 * pair back to a constant. It has no home-page constants, so each pair belongs to one constant
 * only.
 */
package com.prinodor.changke.network.protocol.ranking;

public enum RankType {

	// mark含义 '1 mv原创 2 音乐 3qq音乐 4酷我 5虾米 6虾米
	// file, type2']='1 影响力榜 2 人气榜 3 新的上榜 4 音乐人';

	MV_STARTER((byte) 1, (byte) 1), MV_POPULAR((byte) 1, (byte) 2), MV_HOT(
			(byte) 1, (byte) 3), MV_NEW((byte) 1, (byte) 4), MUSICIAN_FAMOUS(
			(byte) 2, (byte) 1), MUSICIAN_REC((byte) 2, (byte) 2), MUSICIAN_NEW(
			(byte) 2, (byte) 3), MUSICIAN_24HOT((byte) 2, (byte) 4);

	// type 1: MV 2:音乐人 网络音乐

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("RankType{");
		sb.append("type=").append(type);
		sb.append(", mark=").append(mark);
		sb.append('}');
		return sb.toString();
	}

	/**
	 * No two constants share a pair, so the forward scan for type 1 and the backward scan for
	 * other types return the same constant. For example, (2, 4) gives MUSICIAN_24HOT. A pair such
	 * as (3, 1) matches nothing and returns null.
	 */
	public static RankType getRankType(byte type, byte mark) {
		RankType rankType = null;
		RankType[] rankTypes = RankType.values();
		if (type == 1) {
			for (int i = 0; i < rankTypes.length; i++) {
				if (rankTypes[i].getType().byteValue() == type
						&& rankTypes[i].getMark().byteValue() == mark) {
					rankType = rankTypes[i];
					break;
				}
			}
		} else {
			for (int i = rankTypes.length - 1; i >= 0; i--) {
				if (rankTypes[i].getType().byteValue() == type
						&& rankTypes[i].getMark().byteValue() == mark) {
					rankType = rankTypes[i];
					break;
				}
			}
		}
		return rankType;

	}

	private Byte type;

	private Byte mark;

	private RankType(byte type, byte mark) {
		this.type = type;
		this.mark = mark;
	}

	public Byte getMark() {
		return mark;
	}

	public Byte getType() {
		return type;
	}

}
