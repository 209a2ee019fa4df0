/*
 * Names each ranking board by a type byte and a mark byte, the same two values the ranking request
 * and response messages carry, and looks a board back up from a received pair. The home-page
 * constants reuse pairs that the ordinary boards already hold. Because of that, the direction of
 * the lookup's scan decides which constant is returned.
 */
package com.prinodor.changke.network.protocol.ranking;

public enum DataType {
	// mark含义 '1 mv原创 2 音乐 3qq音乐 4酷我 5虾米 6虾米
	// file, type2']='1 影响力榜 2 人气榜 3 新的上榜
	// 4 音乐人
	MV_STARTER((byte) 1, (byte) 1),
	MV_POPULAR((byte) 1, (byte) 2),
	MV_HOT((byte) 1, (byte) 3),
	MV_NEW((byte) 1, (byte) 4),
	MUSICIAN_FAMOUS((byte) 2, (byte) 1),
	MUSICIAN_REC((byte) 2, (byte) 2),
	MUSICIAN_NEW((byte) 2, (byte) 3),
	MUSICIAN_24HOT((byte) 2, (byte) 4),
	HOMEV_MV((byte) 1, (byte) 1), // 首页
									// 音斗榜
	HOMEV_MUSICIAN((byte) 2, (byte) 1), // 首页
											// 音斗榜
	HOMEV_MUSIC((byte) 3, (byte) 1), // 首页 音斗榜
	HOME_MUSICIAN((byte) 4, (byte) 1);// 首页

	private Byte type;
	private Byte mark;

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
	 * For type 1 the scan runs from the first constant, so (1, 1) yields MV_STARTER rather than
	 * HOMEV_MV. For any other type it runs from the last, so (2, 1) yields HOMEV_MUSICIAN rather
	 * than MUSICIAN_FAMOUS. A pair that nothing matches returns null.
	 */
	public static DataType getRankType(byte type, byte mark) {
		DataType rankType = null;
		DataType[] rankTypes = DataType.values();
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

	public Byte getMark() {
		return mark;
	}

	public Byte getType() {
		return type;
	}

	private DataType(byte type, byte mark) {
		this.type = type;
		this.mark = mark;
	}
}
