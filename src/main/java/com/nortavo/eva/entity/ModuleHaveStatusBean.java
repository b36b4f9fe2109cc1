/*
 * Decodes one block of device status bits into public boolean flags and a few small integers, with
 * the numeric tag given to the constructor choosing the layout. Each tag group reads fixed
 * positions through ValueFormatter.bit, passed as a byte index then a bit index, the order the tag
 * 38 comment also uses. A group writes only the fields it owns, and every other field keeps its
 * declared default of false, -1 or 0, so a reader must know which tag built the object before
 * trusting a field. Tag 4 is the only group that also masks raw array elements directly. The
 * accessors below read and write the same public fields and add no checks.
 */
package com.nortavo.eva.entity;

import app.util.LogUtil;
import app.util.ValueFormatter;

import java.io.Serializable;

/**
 * Every field is a primitive boolean or int, so default Java serialization carries the whole
 * decoded state. The only constructor takes a tag and a boxed Byte[]. Fields are public, so
 * callers may bypass the accessors, with the same effect.
 */
public class ModuleHaveStatusBean implements Serializable {
	/* 第一、二路合闸指示 */
	public boolean isOneRoadOn = false;			//第一路合闸指示
	/**
	 * Set only under tag 14, this one from position (0, 1) and the flag above from (0, 0). Under
	 * any other tag both stay false.
	 */
	public boolean isTwoRoadOn = false;			//第二路合闸指示

	/**
	 * These four linkage flags are written only under tag 14, from (3, 1) through (3, 4) in
	 * declaration order. Position (3, 0) is not read for that tag.
	 */
	public boolean isATSAlert = false; //ATS联动告警
	public boolean isATSSwitchOn = false; //ATS联动常开合闸
	public boolean isATSSwitchOff = false; //ATS联动常闭合闸
	public boolean isATSSwitchConversion = false; //ATS联动转换合闸

	/**
	 * Tag 4 fills this pair from (2, 0) and (2, 1); every other tag leaves them false.
	 */
	public boolean isDeviceState = false;		//工作电源状态是否
	public boolean isVoltageState = false;		//参考电压状态是否
	/**
	 * The three ints start at -1 and only tag 4 writes them. Decoded values lie in 0..7 for this
	 * one and 0..15 for the two below, so -1 shows the object came from another tag.
	 */
	public int stateInfoByte = -1; 			//状态信息标志位数据
	public int startOnReasonByte = -1; 		//开机原因
	public int stopReasonByte = -1; 			//停机原因

	/**
	 * In the tag 1 group the fire flag comes from (0, 5), opening from (0, 0) and trip from (3,
	 * 0). Tags 26 and 48 set only trip and opening, at the same positions. isAlarm is not one bit
	 * but the OR of nine current, alarm and temperature reads in the tag 1 group.
	 */
	public boolean is24vFireInfo = false; //24v火警信息
	public boolean isAlarm= false;  //是否报警 总的
	public boolean isTrip = false; //是否脱扣
	public boolean isSwitchOpening = false; //分闸信息

	/**
	 * The tag 1 group reads the A, B and C warnings from (3, 1) to (3, 3). Tag 48 fills only the A
	 * warning, from (3, 1), so B and C stay false there.
	 */
	public boolean aPhaseCurrentWarning = false;  		// a phase warning
	public boolean bPhaseCurrentWarning = false;		// b phase warning
	public boolean cPhaseCurrentWarning = false;		// c phase warning

	/**
	 * In the tag 1 group the alarms follow at (3, 4) to (3, 6). Tag 48 reads the A alarm from (3,
	 * 2) instead and leaves B and C false.
	 */
	public boolean aPhaseCurrentAlarm = false;  		// a phase alarm
	public boolean bPhaseCurrentAlarm = false;			// b phase alarm
	public boolean cPhaseCurrentAlarm = false;			// c phase alarm

	/**
	 * Only the tag 1 group reads these: temp1 at (3, 7), temp2 at (4, 0) and temp3 at (4, 1), so
	 * the three span a byte boundary. All three also feed isAlarm.
	 */
	public boolean temp1 = false; 						// 触头高温1
	public boolean temp2 = false; 						// 触头高温2
	public boolean temp3 = false; 						// 断路器高温

	/**
	 * Phase-A voltage, phase loss and frequency flags. The tag 1 group takes them from (4, 2), (4,
	 * 5), (5, 0), (5, 3) and (5, 4). Tag 48 packs the same five into (3, 3) through (3, 7).
	 * Neither group lets them affect isAlarm.
	 */
	public boolean overVoltage  = false; 				// 过压
	public boolean underVoltage = false;				// 低压
	public boolean phaseLoss    = false; 				// 缺相
	public boolean overFrequency = false;				// 过频
	public boolean underFrequency= false;				// 低频

	/**
	 * Nine flags from the tag 1 group. 21 to 24 come from (0, 1) to (0, 4), and 25 and 26 from (0,
	 * 6) and (0, 7), which skips the fire bit at (0, 5). 27 to 29 come from (1, 0) to (1, 2).
	 */
	public boolean mLowTension21 = false;
	public boolean mLowTension22 = false;
	public boolean mLowTension23 = false;
	public boolean mLowTension24 = false;
	public boolean mLowTension25 = false;
	public boolean mLowTension26 = false;
	public boolean mLowTension27 = false;
	public boolean mLowTension28 = false; // 合闸失败
	public boolean mLowTension29 = false; // 分闸失败

	/**
	 * B and C counterparts read only by the tag 1 group: over-voltage from (4, 3) and (4, 4),
	 * under-voltage from (4, 6) and (4, 7), phase loss from (5, 1) and (5, 2). Tag 48 never writes
	 * them.
	 */
	public boolean overVoltageB  = false;  // B过压
	public boolean overVoltageC = false;
	public boolean underVoltageB= false;  // B欠压
	public boolean underVoltageC    = false;
	public boolean phaseLossB = false;
	public boolean phaseLossC   = false;

	/**
	 * The tag 1 group reads these from (5, 5), (5, 6), (5, 7) and (6, 0). The last is the only
	 * read that layout takes from byte 6.
	 */
	public boolean mLowTension50 = false; 			// 储能指示
	public boolean mLowTension51 = false; 			// 分断指示
	public boolean mLowTension52 = false; 			// 合闸指示
	public boolean mLowTension53 = false; 			// 故障指示

	/** 双电源控制器的类型  true-- 负荷接线型式; false-- 电源接线型式*/
	public boolean isMixedTypeController = false;
	/** 通信中断 - true */
	public boolean isCommunicationBreakdown = false;
	/** 环境温度状态 - true:超预设温度范围 - false:在预设温度范围 */
	public boolean isAmbientTemperatureStatus = false;

	/** 开关位置状态 0: 分断位 1：合闸2：1&2同时 */
	public int isChargingStatus = -1 ;
	/** 欠压状态 true 是 false */
	public boolean isUndervoltage = false;
	/** 过压状态 true 是 false 否 */
	public boolean isOvervoltage = false;
	/** 电池充放电状态 true 是 false 否 */
	public boolean isBatteryChargeAndDischargeStatus = false;
	/** 电池电压 true 是 false 否 */
	public boolean isBatteryVoltageStatus = false;
	/** 电池功率 true 是 false 否 */
	public boolean isBatteryPowerTemperatureStatus = false;
	/** 环境温度 true 是 false 否 */
	public boolean isBatteryAmbientTemperatureStatus = false;

	//---------------------------DC电源模块

	public boolean isDcPowerHave1 = false;
	/**
	 * Under tags 23 and 24, Have1 comes from (4, 4), Have2 to Have5 from (4, 0) to (4, 3), Have6
	 * and Have7 from (4, 5) and (4, 6), and Have10 from (2, 0). The numbering therefore does not
	 * follow bit order.
	 */
	public boolean isDcPowerHave2 = false;
	public boolean isDcPowerHave3 = false;
	public boolean isDcPowerHave4 = false;
	public boolean isDcPowerHave5 = false;
	public boolean isDcPowerHave6 = false;
	public boolean isDcPowerHave7 = false;
	public boolean isDcPowerHave10= false;

	public boolean isDcPowerIPSBusHave1 = false; //母线状态 1路
	public boolean isDcPowerIPSBusHave2 = false; //母线状态 2路
	/**
	 * A two-bit number: the first-route read gives the low bit and the second-route read gives the
	 * high bit. Tag 19 uses (2, 0) and (2, 1), and tags 23 and 24 use (3, 5) and (3, 6). The
	 * default 0 equals the "neither closed" code, so any other tag also leaves 0 here.
	 */
	public int dcPowerIPSBusValue = 0; //母线状态 0 未闭合 1 第一路 2第2路 3 全合

	/**
	 * Only tag 22 writes these four, from (3, 0) to (3, 3) in field order.
	 */
	public boolean isDcPowerInsulationHave1 = false;
	public boolean isDcPowerInsulationHave2 = false;
	public boolean isDcPowerInsulationHave3 = false;
	public boolean isDcPowerInsulationHave4 = false;

	/**
	 * Only tag 19 writes these, and the positions do not follow field order. 1 is at (0, 0), 2 to
	 * 6 at (3, 0) to (3, 4), 7 at (3, 7), 8 at (4, 0), 9 at (3, 6), and 10 and 11 at (4, 1) and
	 * (4, 2).
	 */
	public boolean isIPSBatteryHave1 = false;
	public boolean isIPSBatteryHave2 = false;
	public boolean isIPSBatteryHave3 = false;
	public boolean isIPSBatteryHave4 = false;
	public boolean isIPSBatteryHave5 = false;
	public boolean isIPSBatteryHave6 = false;
	public boolean isIPSBatteryHave7 = false;
	public boolean isIPSBatteryHave8 = false;
	public boolean isIPSBatteryHave9 = false;
	public boolean isIPSBatteryHave10 = false;
	public boolean isIPSBatteryHave11 = false;

	/**
	 * Only tag 25 writes these. After (0, 0) and (0, 1) for inputs 1 and 2, the odd inputs read
	 * byte 3 and the even ones byte 5, at the same bit: 3 and 4 use bit 0, 5 and 6 bit 1, 7 and 8
	 * bit 3, 9 and 10 bit 5.
	 */
	public boolean ipsACInput1 = false;
	public boolean ipsACInput2 = false;
	public boolean ipsACInput3 = false;
	public boolean ipsACInput4 = false;
	public boolean ipsACInput5 = false;
	public boolean ipsACInput6 = false;
	public boolean ipsACInput7 = false;
	public boolean ipsACInput8 = false;
	public boolean ipsACInput9 = false;
	public boolean ipsACInput10 = false;

	/**
	 * Tag 15 fills the first four: 1 from (3, 0), 2 from (3, 1), 3 from (3, 5) and 4 from (3, 3).
	 * Tag 21 fills 201 and 202 from (3, 0) and (3, 1), the same positions as 1 and 2 under a
	 * different tag.
	 */
	public boolean ipsUPS1 = false;  //UPS1信息
	public boolean ipsUPS2 = false;
	public boolean ipsUPS3 = false;
	public boolean ipsUPS4 = false;
	public boolean ipsUPS201 = false;
	public boolean ipsUPS202 = false;

	/**
	 * Tags 7 to 11 and 30 to 36 fill these 28 flags. Flag 0 reads (0, 2). Any later flag n reads
	 * byte 3 + (n - 1) / 8 at bit (n - 1) % 8, ending with 27 at (6, 2). Example: n = 18 gives 17
	 * / 8 = 2 and 17 % 8 = 1, so position (5, 1).
	 */
	public boolean isHVTelecomm0 = false;
	public boolean isHVTelecomm1 = false;
	public boolean isHVTelecomm2 = false;
	public boolean isHVTelecomm3 = false;
	public boolean isHVTelecomm4 = false;
	public boolean isHVTelecomm5 = false;
	public boolean isHVTelecomm6 = false;
	public boolean isHVTelecomm7 = false;
	public boolean isHVTelecomm8 = false;
	public boolean isHVTelecomm9 = false;
	public boolean isHVTelecomm10 = false;
	public boolean isHVTelecomm11 = false;
	public boolean isHVTelecomm12 = false;
	public boolean isHVTelecomm13 = false;
	public boolean isHVTelecomm14 = false;
	public boolean isHVTelecomm15 = false;
	public boolean isHVTelecomm16 = false;
	public boolean isHVTelecomm17 = false;
	public boolean isHVTelecomm18 = false;
	public boolean isHVTelecomm19 = false;
	public boolean isHVTelecomm20 = false;
	public boolean isHVTelecomm21 = false;
	public boolean isHVTelecomm22 = false;
	public boolean isHVTelecomm23 = false;
	public boolean isHVTelecomm24 = false;
	public boolean isHVTelecomm25 = false;
	public boolean isHVTelecomm26 = false;
	public boolean isHVTelecomm27 = false;

	/**
	 * Only tag 107 writes these. 1 to 3 come from (3, 0) to (3, 2), 4 from (3, 6), and 5 to 7 from
	 * (3, 3) to (3, 5), so flag 4 jumps ahead of 5 to 7.
	 */
	public boolean isThermostatTelecomm1 = false;
	public boolean isThermostatTelecomm2 = false;
	public boolean isThermostatTelecomm3 = false;
	public boolean isThermostatTelecomm4 = false;
	public boolean isThermostatTelecomm5 = false;
	public boolean isThermostatTelecomm6 = false;
	public boolean isThermostatTelecomm7 = false;

	/**
	 * Tag 105 fills all 34. Flag 1 reads (0, 0), and flag n from 2 to 34 reads byte 3 + (n - 2) /
	 * 8 at bit (n - 2) % 8. Example: n = 26 gives 24 / 8 = 3 and 24 % 8 = 0, so (6, 0). Flag 34
	 * lands on (7, 0).
	 */
	public boolean isACTelecomm1 = false;
	public boolean isACTelecomm2 = false;
	public boolean isACTelecomm3 = false;
	public boolean isACTelecomm4 = false;
	public boolean isACTelecomm5 = false;
	public boolean isACTelecomm6 = false;
	public boolean isACTelecomm7 = false;
	public boolean isACTelecomm8 = false;
	public boolean isACTelecomm9 = false;
	public boolean isACTelecomm10 = false;
	public boolean isACTelecomm11 = false;
	public boolean isACTelecomm12 = false;
	public boolean isACTelecomm13 = false;
	public boolean isACTelecomm14 = false;
	public boolean isACTelecomm15 = false;
	public boolean isACTelecomm16 = false;
	public boolean isACTelecomm17 = false;
	public boolean isACTelecomm18 = false;
	public boolean isACTelecomm19 = false;
	public boolean isACTelecomm20 = false;
	public boolean isACTelecomm21 = false;
	public boolean isACTelecomm22 = false;
	public boolean isACTelecomm23 = false;
	public boolean isACTelecomm24 = false;
	public boolean isACTelecomm25 = false;
	public boolean isACTelecomm26 = false;
	public boolean isACTelecomm27 = false;
	public boolean isACTelecomm28 = false;
	public boolean isACTelecomm29 = false;
	public boolean isACTelecomm30 = false;
	public boolean isACTelecomm31 = false;
	public boolean isACTelecomm32 = false;
	public boolean isACTelecomm33 = false;
	public boolean isACTelecomm34 = false;

	/**
	 * Only tag 38 writes these. 00 and 01 come from (0, 0) and (0, 1), and 1 and 2 from (3, 0) and
	 * (3, 1). Flag 3 reads (3, 3) while flag 4 reads (3, 2), so take care if you renumber them.
	 * Flag 5 reads (3, 4).
	 */
	public boolean isParaTelecomm00 = false;
	public boolean isParaTelecomm01 = false;
	public boolean isParaTelecomm1 = false;
	public boolean isParaTelecomm2 = false;
	public boolean isParaTelecomm3 = false;
	public boolean isParaTelecomm4 = false;
	public boolean isParaTelecomm5 = false;
	/**
	 * Two 3-bit numbers that tag 38 builds from (2, 0)–(2, 2) and (2, 3)–(2, 5), lowest position
	 * as the low bit. They range 0..7 when each read is 0 or 1. The default 0 is also a valid
	 * decoded value, so 0 alone does not show which tag built the object.
	 */
	public int isParaTelecomm6 = 0;
	public int isParaTelecomm7 = 0;

	/**
	 * Only tag 41 writes these. Flag 1 reads (0, 0), and flag n from 2 to 18 reads byte 3 + (n -
	 * 2) / 8 at bit (n - 2) % 8. So 17 reads (4, 7) and 18 reads (5, 0).
	 */
	public boolean  isUnBaT1 = false;
	public boolean  isUnBaT2 = false;
	public boolean  isUnBaT3 = false;
	public boolean  isUnBaT4 = false;
	public boolean  isUnBaT5 = false;
	public boolean  isUnBaT6 = false;
	public boolean  isUnBaT7 = false;
	public boolean  isUnBaT8 = false;
	public boolean  isUnBaT9 = false;
	public boolean  isUnBaT10 = false;
	public boolean  isUnBaT11 = false;
	public boolean  isUnBaT12 = false;
	public boolean  isUnBaT13 = false;
	public boolean  isUnBaT14 = false;
	public boolean  isUnBaT15 = false;
	public boolean  isUnBaT16 = false;
	public boolean  isUnBaT17 = false;
	public boolean  isUnBaT18 = false;

	/**
	 * Only tag 39 writes these: TSF1 from (0, 0), then TSF2 to TSF8 from (3, 0) to (3, 6).
	 * Position (3, 7) is not read.
	 */
	public boolean isTSF1 = false;
	public boolean isTSF2 = false;
	public boolean isTSF3 = false;
	public boolean isTSF4 = false;
	public boolean isTSF5 = false;
	public boolean isTSF6 = false;
	public boolean isTSF7 = false;
	public boolean isTSF8 = false;

	/**
	 * Tags 43 to 47 fill these. The two digits after KG match the position read: 00 is (0, 0), 01
	 * is (0, 1) and 05 is (0, 5).
	 */
	public boolean isYXKG00 = false;
	public boolean isYXKG01 = false;
	public boolean isYXKG05 = false;

	/**
	 * The same rule covers the 40 BJ flags under tags 43 to 47: BJxy is read from byte x, bit y.
	 * Together they cover bytes 3 through 7 completely. Example: BJ52 reads (5, 2).
	 */
	public boolean isYXBJ30 = false;
	public boolean isYXBJ31 = false;
	public boolean isYXBJ32 = false;
	public boolean isYXBJ33 = false;
	public boolean isYXBJ34 = false;
	public boolean isYXBJ35 = false;
	public boolean isYXBJ36 = false;
	public boolean isYXBJ37 = false;

	/**
	 * Byte 4 of the tags 43–47 layout. Like every flag here, it is true only when the read returns
	 * exactly 1, and any other value leaves it false.
	 */
	public boolean isYXBJ40 = false;
	public boolean isYXBJ41 = false;
	public boolean isYXBJ42 = false;
	public boolean isYXBJ43 = false;
	public boolean isYXBJ44 = false;
	public boolean isYXBJ45 = false;
	public boolean isYXBJ46 = false;
	public boolean isYXBJ47 = false;

	/**
	 * Byte 5 of the same layout. Under the tag 1 group byte 5 carries phase loss and indicators
	 * instead, so one position means different things per tag.
	 */
	public boolean isYXBJ50 = false;
	public boolean isYXBJ51 = false;
	public boolean isYXBJ52 = false;
	public boolean isYXBJ53 = false;
	public boolean isYXBJ54 = false;
	public boolean isYXBJ55 = false;
	public boolean isYXBJ56 = false;
	public boolean isYXBJ57 = false;

	/**
	 * Byte 6 of the tags 43–47 layout. Tag 7's layout reads only (6, 0) to (6, 2) from this byte.
	 */
	public boolean isYXBJ60 = false;
	public boolean isYXBJ61 = false;
	public boolean isYXBJ62 = false;
	public boolean isYXBJ63 = false;
	public boolean isYXBJ64 = false;
	public boolean isYXBJ65 = false;
	public boolean isYXBJ66 = false;
	public boolean isYXBJ67 = false;

	/**
	 * Byte 7 holds the last eight BJ flags. Only tags 43 to 47 and 105 read anything from byte 7.
	 */
	public boolean isYXBJ70 = false;
	public boolean isYXBJ71 = false;
	public boolean isYXBJ72 = false;
	public boolean isYXBJ73 = false;
	public boolean isYXBJ74 = false;
	public boolean isYXBJ75 = false;
	public boolean isYXBJ76 = false;
	public boolean isYXBJ77 = false;

	/**
	 * Decodes moduleData in one pass by dataTag. Each case assigns every flag it owns on both
	 * branches of its if/else, so each one equals (read == 1), with the few exceptions noted in
	 * cases 5 and 17. The constructor has no other side effect except the log call in the tag 1
	 * group. moduleData is a boxed Byte[], and only tag 4 indexes it directly.
	 */
	public ModuleHaveStatusBean(int dataTag, Byte[] moduleData) {
		switch (dataTag) {
			case 1:
			case 2:
			case 3:
			case 6:
			case 12:
			case 13:
			case 16:
			case 37:
			case 104:
			case 106:
			// This full breaker layout is shared by eleven tags. Byte 0 holds opening (bit 0),
			// four low-tension bits (1–4), the fire bit (5) and two more (6–7). Byte 1 adds three
			// at bits 0–2. Byte 3 begins with trip, and bytes 3 to 6 carry the current,
			// temperature, voltage, frequency and indicator flags.
			case 114: {
				// 遥信状态---遥信 --- 开关状态
				int openFlag = ValueFormatter.bit(moduleData, 0, 0); //分闸信息
				if (openFlag == 1) {
					isSwitchOpening = true;
				} else {
					isSwitchOpening = false;
				}
				int tripFlag = ValueFormatter.bit(moduleData, 3, 0); //脱扣
				if (tripFlag == 1) {
					isTrip = true;
				} else {
					isTrip = false;
				}

				int v24FireFlag = ValueFormatter.bit(moduleData, 0, 5); //24V消防电源检测
				if (v24FireFlag == 1) {
					this.is24vFireInfo = true;
				} else {
					this.is24vFireInfo = false;
				}
				// This logs right after the first three flags are decoded, with both the boolean
				// results and the raw reads behind them. Nothing later in this case is logged, so
				// the phase and voltage flags never appear in it.
				LogUtil.logInfo(LogUtil.callerTag(),
						"--遥信状态--有无---->isSwitchOpening="
								+ isSwitchOpening +
								"-->isTrip="
								+ isTrip +
								"-->is24vFireInfo="
								+ this.is24vFireInfo +
								"-->openFlag="+openFlag+
								"-->tripFlag="+tripFlag+
								"-->v24fireFlag="+v24FireFlag);

				int aWarningFlag = ValueFormatter.bit(moduleData, 3, 1);
				int bWarningFlag = ValueFormatter.bit(moduleData, 3, 2);
				int cWarningFlag = ValueFormatter.bit(moduleData, 3, 3);
				int aAlarmFlag = ValueFormatter.bit(moduleData, 3, 4);
				int bAlarmFlag = ValueFormatter.bit(moduleData, 3, 5);
				int cAlarmFlag = ValueFormatter.bit(moduleData, 3, 6);
				int temp1Flag = ValueFormatter.bit(moduleData, 3, 7); // 触头高温1
				int temp2Flag = ValueFormatter.bit(moduleData, 4, 0); // 触头高温2
				int temp3Flag = ValueFormatter.bit(moduleData, 4, 1); // 断路器高温
				// isAlarm is an OR over nine reads and is false only when none returns 1. Example:
				// if only the breaker-temperature read at (4, 1) returns 1, temp3Flag == 1 breaks
				// the all-not-1 chain and isAlarm becomes true. Voltage, phase-loss, frequency and
				// low-tension reads do not feed it.
				if (aWarningFlag != 1 &&
						bWarningFlag != 1 &&
						cWarningFlag != 1 &&
						aAlarmFlag != 1 &&
						bAlarmFlag != 1 &&
						cAlarmFlag != 1 &&
						temp1Flag != 1 &&
						temp2Flag != 1 &&
						temp3Flag != 1) {
					isAlarm = false;
				} else {
					isAlarm = true;
				}

				// All remaining reads for this layout are taken into locals before any field is
				// set, then copied one by one below. The order of the assignments does not change
				// the result.
				int overVoltageFlag = ValueFormatter.bit(moduleData, 4, 2);
				int overVoltageBFlag = ValueFormatter.bit(moduleData, 4, 3);
				int overVoltageCFlag = ValueFormatter.bit(moduleData, 4, 4);
				int underVoltageFlag = ValueFormatter.bit(moduleData, 4, 5);
				int underVoltageBFlag = ValueFormatter.bit(moduleData, 4, 6);
				int underVoltageCFlag = ValueFormatter.bit(moduleData, 4, 7);
				int phaseLossFlag = ValueFormatter.bit(moduleData, 5, 0);
				int phaseLossBFlag = ValueFormatter.bit(moduleData, 5, 1);
				int phaseLossCFlag = ValueFormatter.bit(moduleData, 5, 2);
				int overFrequencyFlag = ValueFormatter.bit(moduleData, 5, 3);
				int underFrequencyFlag = ValueFormatter.bit(moduleData, 5, 4);
				int lowTension50Flag = ValueFormatter.bit(moduleData, 5, 5);
				int lowTension51Flag = ValueFormatter.bit(moduleData, 5, 6);
				int lowTension52Flag = ValueFormatter.bit(moduleData, 5, 7);
				int lowTension53Flag = ValueFormatter.bit(moduleData, 6, 0);

				if (overVoltageBFlag == 1) {
					overVoltageB = true;
				} else {
					overVoltageB = false;
				}
				if (overVoltageCFlag == 1) {
					overVoltageC = true;
				} else {
					overVoltageC = false;
				}
				if (underVoltageBFlag == 1) {
					underVoltageB = true;
				} else {
					underVoltageB = false;
				}
				if (underVoltageCFlag == 1) {
					underVoltageC = true;
				} else {
					underVoltageC = false;
				}
				if (phaseLossBFlag == 1) {
					phaseLossB = true;
				} else {
					phaseLossB = false;
				}
				if (phaseLossCFlag == 1) {
					phaseLossC = true;
				} else {
					phaseLossC = false;
				}
				if (overFrequencyFlag == 1) {
					overFrequency = true;
				} else {
					overFrequency = false;
				}
				if (underFrequencyFlag == 1) {
					underFrequency = true;
				} else {
					underFrequency = false;
				}
				if (lowTension50Flag == 1) {
					mLowTension50 = true;
				} else {
					mLowTension50 = false;
				}
				if (lowTension51Flag == 1) {
					mLowTension51 = true;
				} else {
					mLowTension51 = false;
				}
				if (lowTension52Flag == 1) {
					mLowTension52 = true;
				} else {
					mLowTension52 = false;
				}
				if (lowTension53Flag == 1) {
					mLowTension53 = true;
				} else {
					mLowTension53 = false;
				}

				// These low-tension reads span bytes 0 and 1. (0, 0) and (0, 5) are skipped
				// because they were already read above as the opening and fire flags.
				int lowTension21Flag = ValueFormatter.bit(moduleData, 0, 1);
				int lowTension22Flag = ValueFormatter.bit(moduleData, 0, 2);
				int lowTension23Flag = ValueFormatter.bit(moduleData, 0, 3);
				int lowTension24Flag = ValueFormatter.bit(moduleData, 0, 4);
				int lowTension25Flag = ValueFormatter.bit(moduleData, 0, 6);
				int lowTension26Flag = ValueFormatter.bit(moduleData, 0, 7);
				int lowTension27Flag = ValueFormatter.bit(moduleData, 1, 0);
				int lowTension28Flag = ValueFormatter.bit(moduleData, 1, 1);
				int lowTension29Flag = ValueFormatter.bit(moduleData, 1, 2);

				// These fields come from the same locals that fed isAlarm. So after this case,
				// isAlarm is true exactly when at least one of the nine warning, alarm and
				// temperature fields is true.
				if (aWarningFlag == 1) {
					aPhaseCurrentWarning = true;
				} else {
					aPhaseCurrentWarning = false;
				}
				if (bWarningFlag == 1) {
					bPhaseCurrentWarning = true;
				} else {
					bPhaseCurrentWarning = false;
				}
				if (cWarningFlag == 1) {
					cPhaseCurrentWarning = true;
				} else {
					cPhaseCurrentWarning = false;
				}
				if (aAlarmFlag == 1) {
					aPhaseCurrentAlarm = true;
				} else {
					aPhaseCurrentAlarm = false;
				}
				if (bAlarmFlag == 1) {
					bPhaseCurrentAlarm = true;
				} else {
					bPhaseCurrentAlarm = false;
				}
				if (cAlarmFlag == 1) {
					cPhaseCurrentAlarm = true;
				} else {
					cPhaseCurrentAlarm = false;
				}
				if (temp1Flag == 1) {
					temp1 = true;
				} else {
					temp1 = false;
				}
				if (temp2Flag == 1) {
					temp2 = true;
				} else {
					temp2 = false;
				}
				if (temp3Flag == 1) {
					temp3 = true;
				} else {
					temp3 = false;
				}
				if (overVoltageFlag == 1) {
					overVoltage = true;
				} else {
					overVoltage = false;
				}
				if (underVoltageFlag == 1) {
					underVoltage = true;
				} else {
					underVoltage = false;
				}
				if (phaseLossFlag == 1) {
					phaseLoss = true;
				} else {
					phaseLoss = false;
				}
				if (lowTension21Flag == 1) {
					mLowTension21 = true;
				} else {
					mLowTension21 = false;
				}
				if (lowTension22Flag == 1) {
					mLowTension22 = true;
				} else {
					mLowTension22 = false;
				}
				if (lowTension23Flag == 1) {
					mLowTension23 = true;
				} else {
					mLowTension23 = false;
				}
				if (lowTension24Flag == 1) {
					mLowTension24 = true;
				} else {
					mLowTension24 = false;
				}
				if (lowTension25Flag == 1) {
					mLowTension25 = true;
				} else {
					mLowTension25 = false;
				}
				if (lowTension26Flag == 1) {
					mLowTension26 = true;
				} else {
					mLowTension26 = false;
				}
				if (lowTension27Flag == 1) {
					mLowTension27 = true;
				} else {
					mLowTension27 = false;
				}
				if (lowTension28Flag == 1) {
					mLowTension28 = true;
				} else {
					mLowTension28 = false;
				}
				if (lowTension29Flag == 1) {
					mLowTension29 = true;
				} else {
					mLowTension29 = false;
				}
				break;
			}
			// Status layout: two flags from (2, 0) and (2, 1), then three numbers masked straight
			// from elements 0 and 1. Each Byte is unboxed first, so a null element throws
			// NullPointerException. An array shorter than two elements throws
			// ArrayIndexOutOfBoundsException.
			case 4:
				// 状态信息(设备状态/电压状态)
				if (ValueFormatter.bit(moduleData, 2, 0) == 1) {
					isDeviceState = true;
				} else {
					isDeviceState = false;
				}
				if (ValueFormatter.bit(moduleData, 2, 1) == 1) {
					isVoltageState = true;
				} else {
					isVoltageState = false;
				}
				// Keeps the low three bits of element 1, so the result is 0..7. Example: 0x2D is
				// 45, and 45 & 0x07 = 5. The mask also removes the sign extension a negative byte
				// gets when it widens to int.
				stateInfoByte = moduleData[1] & 0x07;
				// Takes the low four bits of element 0, so 0..15. Example: (byte) 0xA3 widens to
				// 0xFFFFFFA3, and & 0x0f leaves 3. The stop reason below masks bits 4–7 before
				// shifting: 0xA3 & 0xf0 = 0xA0, and >> 4 gives 10. Masking first keeps it in 0..15
				// even for negative bytes.
				startOnReasonByte = moduleData[0] & 0x0f;
				// 高四位为停机原因
				stopReasonByte = (moduleData[0] & 0xf0) >> 4;
				break;
			// This controller-type flag is inverted: a read of 0 makes it true and any other
			// return makes it false. The other flags in this file follow the == 1 rule.
			case 5: {
				if (ValueFormatter.bit(moduleData, 2, 0) == 0) {
					isMixedTypeController = true;
				} else {
					isMixedTypeController = false;
				}
				// -1 同样视为通信中断
				int breakdownFlag = ValueFormatter.bit(moduleData, 3, 6);
				// Here -1 counts the same as 1, for this flag and for the ambient flag read from
				// (3, 7) below. Only a return that is neither 1 nor -1 clears either one.
				if (breakdownFlag == 1 || breakdownFlag == -1) {
					isCommunicationBreakdown = true;
				} else {
					isCommunicationBreakdown = false;
				}
				int ambientFlag = ValueFormatter.bit(moduleData, 3, 7);
				if (ambientFlag == 1 || ambientFlag == -1) {
					isAmbientTemperatureStatus = true;
				} else {
					isAmbientTemperatureStatus = false;
				}
				break;
			}
			// Route and linkage layout. The two routes come from (0, 0) and (0, 1), and the four
			// linkage flags from byte 3 bits 1 to 4.
			case 14:
				if (ValueFormatter.bit(moduleData, 0, 0) == 1) { //遥信合闸
					isOneRoadOn = true;
				} else {
					isOneRoadOn = false;
				}
				if (ValueFormatter.bit(moduleData, 0, 1) == 1) {
					this.isTwoRoadOn = true;
				} else {
					this.isTwoRoadOn = false;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) == 1) {
					this.isATSAlert = true;
				} else {
					this.isATSAlert = false;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) == 1) {
					this.isATSSwitchOn = true;
				} else {
					this.isATSSwitchOn = false;
				}

				if (ValueFormatter.bit(moduleData, 3, 3) == 1) {
					this.isATSSwitchOff = true;
				} else {
					this.isATSSwitchOff = false;
				}

				if (ValueFormatter.bit(moduleData, 3, 4) == 1) {
					this.isATSSwitchConversion = true;
				} else {
					this.isATSSwitchConversion = false;
				}
				break;
			// The UPS flags come from byte 3, with the third and fourth at (3, 5) and (3, 3), out
			// of field order. The != 1 test with the false branch first gives the same result as
			// the == 1 form above.
			case 15:
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.ipsUPS1 = false;
				} else {
					this.ipsUPS1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.ipsUPS2 = false;
				} else {
					this.ipsUPS2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.ipsUPS3 = false;
				} else {
					this.ipsUPS3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.ipsUPS4 = false;
				} else {
					this.ipsUPS4 = true;
				}
				break;
			case 17:
				// The sum of two reads: when each is 0 or 1 the result is 0, 1 or 2. Both set
				// gives 1 + 1 = 2. A sum of 1 does not show whether (3, 4) or (3, 5) was the set
				// bit.
				isChargingStatus = ValueFormatter.bit(moduleData, 3, 4) + ValueFormatter.bit(moduleData, 3, 5);
				// Under-voltage reads (4, 5) and over-voltage reads (4, 4). These are separate
				// fields from the underVoltage and overVoltage that the tag 1 group sets at (4, 5)
				// and (4, 2).
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					isUndervoltage = false;
				} else {
					isUndervoltage = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					isOvervoltage = false;
				} else {
					isOvervoltage = true;
				}
				break;
			// Battery flags, all from byte 3: charge/discharge at (3, 2), voltage at (3, 3), power
			// temperature at (3, 1) and ambient at (3, 0).
			case 18:
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					isBatteryChargeAndDischargeStatus = false;
				} else {
					isBatteryChargeAndDischargeStatus = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					isBatteryVoltageStatus = false;
				} else {
					isBatteryVoltageStatus = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					isBatteryPowerTemperatureStatus = false;
				} else {
					isBatteryPowerTemperatureStatus = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isBatteryAmbientTemperatureStatus = false;
				} else {
					isBatteryAmbientTemperatureStatus = true;
				}
				break;
			// The IPS battery layout. After the eleven flags it also fills the shared bus value
			// from byte 2.
			case 19:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					isIPSBatteryHave1 = false;
				} else {
					isIPSBatteryHave1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isIPSBatteryHave2 = false;
				} else {
					isIPSBatteryHave2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					isIPSBatteryHave3 = false;
				} else {
					isIPSBatteryHave3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					isIPSBatteryHave4 = false;
				} else {
					isIPSBatteryHave4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					isIPSBatteryHave5 = false;
				} else {
					isIPSBatteryHave5 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					isIPSBatteryHave6 = false;
				} else {
					isIPSBatteryHave6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 7) != 1) {
					isIPSBatteryHave7 = false;
				} else {
					isIPSBatteryHave7 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					isIPSBatteryHave8 = false;
				} else {
					isIPSBatteryHave8 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					isIPSBatteryHave9 = false;
				} else {
					isIPSBatteryHave9 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					isIPSBatteryHave10 = false;
				} else {
					isIPSBatteryHave10 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					isIPSBatteryHave11 = false;
				} else {
					isIPSBatteryHave11 = true;
				}
				// << binds tighter than |, so this is bit(2, 0) | (bit(2, 1) << 1). Example: reads
				// 0 and 1 give 0 | 2 = 2, the second-route code. Both reads at 1 give 3.
				dcPowerIPSBusValue = ValueFormatter.bit(moduleData, 2, 0) | ValueFormatter.bit(moduleData, 2, 1) << 1;
				break;
			// Tag 21 reads only two flags, from the same byte 3 positions that tag 15 uses for
			// ipsUPS1 and ipsUPS2.
			case 21:
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.ipsUPS201 = false;
				} else {
					this.ipsUPS201 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.ipsUPS202 = false;
				} else {
					this.ipsUPS202 = true;
				}
				break;
			// Insulation layout: four flags from (3, 0) to (3, 3). No other field is written under
			// tag 22.
			case 22:
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isDcPowerInsulationHave1 = false;
				} else {
					isDcPowerInsulationHave1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					isDcPowerInsulationHave2 = false;
				} else {
					isDcPowerInsulationHave2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					isDcPowerInsulationHave3 = false;
				} else {
					isDcPowerInsulationHave3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					isDcPowerInsulationHave4 = false;
				} else {
					isDcPowerInsulationHave4 = true;
				}
				break;
			// Tags 23 and 24 share one layout. Have1 reads (4, 4), although Have2 to Have5 read
			// (4, 0) to (4, 3).
			case 23:
			case 24:
				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					isDcPowerHave1 = false;
				} else {
					isDcPowerHave1 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					isDcPowerHave2 = false;
				} else {
					isDcPowerHave2 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					isDcPowerHave3 = false;
				} else {
					isDcPowerHave3 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					isDcPowerHave4 = false;
				} else {
					isDcPowerHave4 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 3) != 1) {
					isDcPowerHave5 = false;
				} else {
					isDcPowerHave5 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					isDcPowerHave6 = false;
				} else {
					isDcPowerHave6 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 6) != 1) {
					isDcPowerHave7 = false;
				} else {
					isDcPowerHave7 = true;
				}
				// The same two-bit packing as tag 19, but read from (3, 5) and (3, 6). Example:
				// reads 1 and 0 give 1 | 0 = 1, and reads 1 and 1 give 3.
				dcPowerIPSBusValue = ValueFormatter.bit(moduleData, 3, 5) | ValueFormatter.bit(moduleData, 3, 6) << 1;
				if (ValueFormatter.bit(moduleData, 2, 0) != 1) {
					isDcPowerHave10 = false;
				} else {
					isDcPowerHave10 = true;
				}
				break;
			// Ten AC input flags. The pairs after input 2 read the same bit in bytes 3 and 5, so
			// (3, 1) and (5, 1) become inputs 5 and 6.
			case 25:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					this.ipsACInput1 = false;
				} else {
					this.ipsACInput1 = true;
				}
				if (ValueFormatter.bit(moduleData, 0, 1) != 1) {
					this.ipsACInput2 = false;
				} else {
					this.ipsACInput2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.ipsACInput3 = false;
				} else {
					this.ipsACInput3 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 0) != 1) {
					this.ipsACInput4 = false;
				} else {
					this.ipsACInput4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.ipsACInput5 = false;
				} else {
					this.ipsACInput5 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 1) != 1) {
					this.ipsACInput6 = false;
				} else {
					this.ipsACInput6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.ipsACInput7 = false;
				} else {
					this.ipsACInput7 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 3) != 1) {
					this.ipsACInput8 = false;
				} else {
					this.ipsACInput8 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.ipsACInput9 = false;
				} else {
					this.ipsACInput9 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 5) != 1) {
					this.ipsACInput10 = false;
				} else {
					this.ipsACInput10 = true;
				}
				break;
			// Tag 26 reads only the opening and trip bits, at the same positions as the tag 1
			// group. Every other breaker field stays at its default, isAlarm included.
			case 26:
				if (ValueFormatter.bit(moduleData, 0, 0) == 1) {
					isSwitchOpening = true;
				} else {
					isSwitchOpening = false;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) == 1) {
					isTrip = true;
				} else {
					isTrip = false;
				}
				break;
			// Seven single flags from bytes 0 and 3, then two packed 3-bit numbers from byte 2.
			case 38:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					isParaTelecomm00 = false;
				} else {
					isParaTelecomm00 = true;
				}
				if (ValueFormatter.bit(moduleData, 0, 1) != 1) {
					isParaTelecomm01 = false;
				} else {
					isParaTelecomm01 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isParaTelecomm1 = false;
				} else {
					isParaTelecomm1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.isParaTelecomm2 = false;
				} else {
					this.isParaTelecomm2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.isParaTelecomm3 = false;
				} else {
					this.isParaTelecomm3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					this.isParaTelecomm4 = false;
				} else {
					this.isParaTelecomm4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					this.isParaTelecomm5 = false;
				} else {
					this.isParaTelecomm5 = true;
				}
				// 第2字节的低三位与次三位各组成一个数值
				isParaTelecomm6 = ValueFormatter.bit(moduleData, 2, 0)
						| ValueFormatter.bit(moduleData, 2, 1) << 1
						| ValueFormatter.bit(moduleData, 2, 2) << 2;
				// The second 3-bit number has (2, 3) as the low bit, (2, 4) as the middle and (2,
				// 5) as the high. Example: reads 1, 1 and 0 give 1 | 2 | 0 = 3.
				isParaTelecomm7 = ValueFormatter.bit(moduleData, 2, 3)
						| ValueFormatter.bit(moduleData, 2, 4) << 1
						| ValueFormatter.bit(moduleData, 2, 5) << 2;
				break;
			// Eight flags. The first comes from byte 0 and the rest step through byte 3 from bit
			// 0.
			case 39:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					isTSF1 = false;
				} else {
					isTSF1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isTSF2 = false;
				} else {
					isTSF2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					isTSF3 = false;
				} else {
					isTSF3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					isTSF4 = false;
				} else {
					isTSF4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					isTSF5 = false;
				} else {
					isTSF5 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					isTSF6 = false;
				} else {
					isTSF6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					isTSF7 = false;
				} else {
					isTSF7 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					isTSF8 = false;
				} else {
					isTSF8 = true;
				}
				break;
			// Eighteen flags. After (0, 0) they walk bytes 3 and 4 bit by bit and end at (5, 0).
			case 41:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					isUnBaT1 = false;
				} else {
					isUnBaT1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.isUnBaT2 = false;
				} else {
					this.isUnBaT2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.isUnBaT3 = false;
				} else {
					this.isUnBaT3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					this.isUnBaT4 = false;
				} else {
					this.isUnBaT4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.isUnBaT5 = false;
				} else {
					this.isUnBaT5 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					this.isUnBaT6 = false;
				} else {
					this.isUnBaT6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.isUnBaT7 = false;
				} else {
					this.isUnBaT7 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					this.isUnBaT8 = false;
				} else {
					this.isUnBaT8 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 7) != 1) {
					this.isUnBaT9 = false;
				} else {
					this.isUnBaT9 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					this.isUnBaT10 = false;
				} else {
					this.isUnBaT10 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					this.isUnBaT11 = false;
				} else {
					this.isUnBaT11 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					this.isUnBaT12 = false;
				} else {
					this.isUnBaT12 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 3) != 1) {
					this.isUnBaT13 = false;
				} else {
					this.isUnBaT13 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					this.isUnBaT14 = false;
				} else {
					this.isUnBaT14 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					this.isUnBaT15 = false;
				} else {
					this.isUnBaT15 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 6) != 1) {
					this.isUnBaT16 = false;
				} else {
					this.isUnBaT16 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 7) != 1) {
					this.isUnBaT17 = false;
				} else {
					this.isUnBaT17 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 0) != 1) {
					this.isUnBaT18 = false;
				} else {
					this.isUnBaT18 = true;
				}
				break;
			// Five tags share this layout. Three KG flags come from byte 0, then all forty bits of
			// bytes 3 to 7, each to the BJ field named by its byte and bit digits.
			case 43:
			case 44:
			case 45:
			case 46:
			case 47:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					isYXKG00 = false;
				} else {
					isYXKG00 = true;
				}
				if (ValueFormatter.bit(moduleData, 0, 1) != 1) {
					isYXKG01 = false;
				} else {
					isYXKG01 = true;
				}
				if (ValueFormatter.bit(moduleData, 0, 5) != 1) {
					isYXKG05 = false;
				} else {
					isYXKG05 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					isYXBJ30 = false;
				} else {
					isYXBJ30 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					isYXBJ31 = false;
				} else {
					isYXBJ31 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					isYXBJ32 = false;
				} else {
					isYXBJ32 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					isYXBJ33 = false;
				} else {
					isYXBJ33 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					isYXBJ34 = false;
				} else {
					isYXBJ34 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					isYXBJ35 = false;
				} else {
					isYXBJ35 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					isYXBJ36 = false;
				} else {
					isYXBJ36 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 7) != 1) {
					isYXBJ37 = false;
				} else {
					isYXBJ37 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					isYXBJ40 = false;
				} else {
					isYXBJ40 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					isYXBJ41 = false;
				} else {
					isYXBJ41 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					isYXBJ42 = false;
				} else {
					isYXBJ42 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 3) != 1) {
					isYXBJ43 = false;
				} else {
					isYXBJ43 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					isYXBJ44 = false;
				} else {
					isYXBJ44 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					isYXBJ45 = false;
				} else {
					isYXBJ45 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 6) != 1) {
					isYXBJ46 = false;
				} else {
					isYXBJ46 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 7) != 1) {
					isYXBJ47 = false;
				} else {
					isYXBJ47 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 0) != 1) {
					isYXBJ50 = false;
				} else {
					isYXBJ50 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 1) != 1) {
					isYXBJ51 = false;
				} else {
					isYXBJ51 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 2) != 1) {
					isYXBJ52 = false;
				} else {
					isYXBJ52 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 3) != 1) {
					isYXBJ53 = false;
				} else {
					isYXBJ53 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 4) != 1) {
					isYXBJ54 = false;
				} else {
					isYXBJ54 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 5) != 1) {
					isYXBJ55 = false;
				} else {
					isYXBJ55 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 6) != 1) {
					isYXBJ56 = false;
				} else {
					isYXBJ56 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 7) != 1) {
					isYXBJ57 = false;
				} else {
					isYXBJ57 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 0) != 1) {
					isYXBJ60 = false;
				} else {
					isYXBJ60 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 1) != 1) {
					isYXBJ61 = false;
				} else {
					isYXBJ61 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 2) != 1) {
					isYXBJ62 = false;
				} else {
					isYXBJ62 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 3) != 1) {
					isYXBJ63 = false;
				} else {
					isYXBJ63 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 4) != 1) {
					isYXBJ64 = false;
				} else {
					isYXBJ64 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 5) != 1) {
					isYXBJ65 = false;
				} else {
					isYXBJ65 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 6) != 1) {
					isYXBJ66 = false;
				} else {
					isYXBJ66 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 7) != 1) {
					isYXBJ67 = false;
				} else {
					isYXBJ67 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 0) != 1) {
					isYXBJ70 = false;
				} else {
					isYXBJ70 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 1) != 1) {
					isYXBJ71 = false;
				} else {
					isYXBJ71 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 2) != 1) {
					isYXBJ72 = false;
				} else {
					isYXBJ72 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 3) != 1) {
					isYXBJ73 = false;
				} else {
					isYXBJ73 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 4) != 1) {
					isYXBJ74 = false;
				} else {
					isYXBJ74 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 5) != 1) {
					isYXBJ75 = false;
				} else {
					isYXBJ75 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 6) != 1) {
					isYXBJ76 = false;
				} else {
					isYXBJ76 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 7) != 1) {
					isYXBJ77 = false;
				} else {
					isYXBJ77 = true;
				}
				break;
			// Compact breaker layout. Opening and trip sit at the same positions as the tag 1
			// group, then seven single-phase flags are packed into (3, 1) to (3, 7). isAlarm, the
			// B and C fields, the temperatures and the low-tension flags are not touched and stay
			// false.
			case 48: {
				// 遥信状态---遥信 --- 开关状态
				if (ValueFormatter.bit(moduleData, 0, 0) == 1) {
					isSwitchOpening = true;
				} else {
					isSwitchOpening = false;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) == 1) {
					isTrip = true;
				} else {
					isTrip = false;
				}
				int aWarningFlag = ValueFormatter.bit(moduleData, 3, 1);
				int aAlarmFlag = ValueFormatter.bit(moduleData, 3, 2);
				int overVoltageFlag = ValueFormatter.bit(moduleData, 3, 3);
				int underVoltageFlag = ValueFormatter.bit(moduleData, 3, 4);
				int phaseLossFlag = ValueFormatter.bit(moduleData, 3, 5);
				int overFrequencyFlag = ValueFormatter.bit(moduleData, 3, 6);
				int underFrequencyFlag = ValueFormatter.bit(moduleData, 3, 7);
				if (aWarningFlag == 1) {
					aPhaseCurrentWarning = true;
				} else {
					aPhaseCurrentWarning = false;
				}
				if (aAlarmFlag == 1) {
					aPhaseCurrentAlarm = true;
				} else {
					aPhaseCurrentAlarm = false;
				}
				if (overVoltageFlag == 1) {
					overVoltage = true;
				} else {
					overVoltage = false;
				}
				if (underVoltageFlag == 1) {
					underVoltage = true;
				} else {
					underVoltage = false;
				}
				if (phaseLossFlag == 1) {
					phaseLoss = true;
				} else {
					phaseLoss = false;
				}
				if (overFrequencyFlag == 1) {
					overFrequency = true;
				} else {
					overFrequency = false;
				}
				if (underFrequencyFlag == 1) {
					underFrequency = true;
				} else {
					underFrequency = false;
				}
				break;
			}
			// Twelve tags share this 28-flag layout, following the byte/bit rule noted at the
			// isHVTelecomm fields. It starts at (0, 2), not (0, 0).
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 30:
			case 31:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
				if (ValueFormatter.bit(moduleData, 0, 2) != 1) {
					this.isHVTelecomm0 = false;
				} else {
					this.isHVTelecomm0 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.isHVTelecomm1 = false;
				} else {
					this.isHVTelecomm1 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.isHVTelecomm2 = false;
				} else {
					this.isHVTelecomm2 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					this.isHVTelecomm3 = false;
				} else {
					this.isHVTelecomm3 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.isHVTelecomm4 = false;
				} else {
					this.isHVTelecomm4 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					this.isHVTelecomm5 = false;
				} else {
					this.isHVTelecomm5 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.isHVTelecomm6 = false;
				} else {
					this.isHVTelecomm6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					this.isHVTelecomm7 = false;
				} else {
					this.isHVTelecomm7 = true;
				}

				if (ValueFormatter.bit(moduleData, 3, 7) != 1) {
					this.isHVTelecomm8 = false;
				} else {
					this.isHVTelecomm8 = true;
				}

				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					this.isHVTelecomm9 = false;
				} else {
					this.isHVTelecomm9 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					this.isHVTelecomm10 = false;
				} else {
					this.isHVTelecomm10 = true;
				}

				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					this.isHVTelecomm11 = false;
				} else {
					this.isHVTelecomm11 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 3) != 1) {
					this.isHVTelecomm12 = false;
				} else {
					this.isHVTelecomm12 = true;
				}

				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					this.isHVTelecomm13 = false;
				} else {
					this.isHVTelecomm13 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					this.isHVTelecomm14 = false;
				} else {
					this.isHVTelecomm14 = true;
				}

				if (ValueFormatter.bit(moduleData, 4, 6) != 1) {
					this.isHVTelecomm15 = false;
				} else {
					this.isHVTelecomm15 = true;
				}

				if (ValueFormatter.bit(moduleData, 4, 7) != 1) {
					this.isHVTelecomm16 = false;
				} else {
					this.isHVTelecomm16 = true;
				}

				if (ValueFormatter.bit(moduleData, 5, 0) != 1) {
					this.isHVTelecomm17 = false;
				} else {
					this.isHVTelecomm17 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 1) != 1) {
					this.isHVTelecomm18 = false;
				} else {
					this.isHVTelecomm18 = true;
				}

				if (ValueFormatter.bit(moduleData, 5, 2) != 1) {
					this.isHVTelecomm19 = false;
				} else {
					this.isHVTelecomm19 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 3) != 1) {
					this.isHVTelecomm20 = false;
				} else {
					this.isHVTelecomm20 = true;
				}

				if (ValueFormatter.bit(moduleData, 5, 4) != 1) {
					this.isHVTelecomm21 = false;
				} else {
					this.isHVTelecomm21 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 5) != 1) {
					this.isHVTelecomm22 = false;
				} else {
					this.isHVTelecomm22 = true;
				}

				if (ValueFormatter.bit(moduleData, 5, 6) != 1) {
					this.isHVTelecomm23 = false;
				} else {
					this.isHVTelecomm23 = true;
				}

				if (ValueFormatter.bit(moduleData, 5, 7) != 1) {
					this.isHVTelecomm24 = false;
				} else {
					this.isHVTelecomm24 = true;
				}

				if (ValueFormatter.bit(moduleData, 6, 0) != 1) {
					this.isHVTelecomm25 = false;
				} else {
					this.isHVTelecomm25 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 1) != 1) {
					this.isHVTelecomm26 = false;
				} else {
					this.isHVTelecomm26 = true;
				}

				if (ValueFormatter.bit(moduleData, 6, 2) != 1) {
					this.isHVTelecomm27 = false;
				} else {
					this.isHVTelecomm27 = true;
				}
				break;
			// Seven flags, all from byte 3. Flag 4 reads bit 6 and flags 5 to 7 read bits 3 to 5;
			// bit 7 is not read.
			case 107:
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.isThermostatTelecomm1 = false;
				} else {
					this.isThermostatTelecomm1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.isThermostatTelecomm2 = false;
				} else {
					this.isThermostatTelecomm2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					this.isThermostatTelecomm3 = false;
				} else {
					this.isThermostatTelecomm3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					this.isThermostatTelecomm4 = false;
				} else {
					this.isThermostatTelecomm4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.isThermostatTelecomm5 = false;
				} else {
					this.isThermostatTelecomm5 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					this.isThermostatTelecomm6 = false;
				} else {
					this.isThermostatTelecomm6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.isThermostatTelecomm7 = false;
				} else {
					this.isThermostatTelecomm7 = true;
				}
				break;
			// The widest layout in this constructor, 34 flags, ending at (7, 0).
			case 105:
				if (ValueFormatter.bit(moduleData, 0, 0) != 1) {
					this.isACTelecomm1 = false;
				} else {
					this.isACTelecomm1 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 0) != 1) {
					this.isACTelecomm2 = false;
				} else {
					this.isACTelecomm2 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 1) != 1) {
					this.isACTelecomm3 = false;
				} else {
					this.isACTelecomm3 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 2) != 1) {
					this.isACTelecomm4 = false;
				} else {
					this.isACTelecomm4 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 3) != 1) {
					this.isACTelecomm5 = false;
				} else {
					this.isACTelecomm5 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 4) != 1) {
					this.isACTelecomm6 = false;
				} else {
					this.isACTelecomm6 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 5) != 1) {
					this.isACTelecomm7 = false;
				} else {
					this.isACTelecomm7 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 6) != 1) {
					this.isACTelecomm8 = false;
				} else {
					this.isACTelecomm8 = true;
				}
				if (ValueFormatter.bit(moduleData, 3, 7) != 1) {
					this.isACTelecomm9 = false;
				} else {
					this.isACTelecomm9 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 0) != 1) {
					this.isACTelecomm10 = false;
				} else {
					this.isACTelecomm10 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 1) != 1) {
					this.isACTelecomm11 = false;
				} else {
					this.isACTelecomm11 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 2) != 1) {
					this.isACTelecomm12 = false;
				} else {
					this.isACTelecomm12 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 3) != 1) {
					this.isACTelecomm13 = false;
				} else {
					this.isACTelecomm13 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 4) != 1) {
					this.isACTelecomm14 = false;
				} else {
					this.isACTelecomm14 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 5) != 1) {
					this.isACTelecomm15 = false;
				} else {
					this.isACTelecomm15 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 6) != 1) {
					this.isACTelecomm16 = false;
				} else {
					this.isACTelecomm16 = true;
				}
				if (ValueFormatter.bit(moduleData, 4, 7) != 1) {
					this.isACTelecomm17 = false;
				} else {
					this.isACTelecomm17 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 0) != 1) {
					this.isACTelecomm18 = false;
				} else {
					this.isACTelecomm18 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 1) != 1) {
					this.isACTelecomm19 = false;
				} else {
					this.isACTelecomm19 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 2) != 1) {
					this.isACTelecomm20 = false;
				} else {
					this.isACTelecomm20 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 3) != 1) {
					this.isACTelecomm21 = false;
				} else {
					this.isACTelecomm21 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 4) != 1) {
					this.isACTelecomm22 = false;
				} else {
					this.isACTelecomm22 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 5) != 1) {
					this.isACTelecomm23 = false;
				} else {
					this.isACTelecomm23 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 6) != 1) {
					this.isACTelecomm24 = false;
				} else {
					this.isACTelecomm24 = true;
				}
				if (ValueFormatter.bit(moduleData, 5, 7) != 1) {
					this.isACTelecomm25 = false;
				} else {
					this.isACTelecomm25 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 0) != 1) {
					this.isACTelecomm26 = false;
				} else {
					this.isACTelecomm26 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 1) != 1) {
					this.isACTelecomm27 = false;
				} else {
					this.isACTelecomm27 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 2) != 1) {
					this.isACTelecomm28 = false;
				} else {
					this.isACTelecomm28 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 3) != 1) {
					this.isACTelecomm29 = false;
				} else {
					this.isACTelecomm29 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 4) != 1) {
					this.isACTelecomm30 = false;
				} else {
					this.isACTelecomm30 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 5) != 1) {
					this.isACTelecomm31 = false;
				} else {
					this.isACTelecomm31 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 6) != 1) {
					this.isACTelecomm32 = false;
				} else {
					this.isACTelecomm32 = true;
				}
				if (ValueFormatter.bit(moduleData, 6, 7) != 1) {
					this.isACTelecomm33 = false;
				} else {
					this.isACTelecomm33 = true;
				}
				if (ValueFormatter.bit(moduleData, 7, 0) != 1) {
					this.isACTelecomm34 = false;
				} else {
					this.isACTelecomm34 = true;
				}
				break;
			// Any tag not listed, such as 0, 20, 27 to 29, 40 or 42, leaves every field at its
			// declared default.
			default:
				break;
		}

	}

	/**
	 * This getter shares its name with the field. Java keeps fields and methods in separate
	 * namespaces, so both compile. It returns the (0, 0) read from tags 43 to 47, or false under
	 * any other tag unless set later.
	 */
	public boolean isYXKG00() {
		return isYXKG00;
	}

	/**
	 * Overwrites the decoded value with no check. Assigning the public field directly has the same
	 * effect.
	 */
	public void setYXKG00(boolean YXKG00) {
		isYXKG00 = YXKG00;
	}

	public boolean isYXKG01() {
		return isYXKG01;
	}

	public void setYXKG01(boolean YXKG01) {
		isYXKG01 = YXKG01;
	}

	/**
	 * Returns the (0, 5) read under tags 43 to 47. Note that (0, 5) is the fire bit under the tag
	 * 1 group.
	 */
	public boolean isYXKG05() {
		return isYXKG05;
	}

	public void setYXKG05(boolean YXKG05) {
		isYXKG05 = YXKG05;
	}

	/**
	 * Returns the flag read from (7, 7), the highest position any case reads.
	 */
	public boolean isYXBJ77() {
		return isYXBJ77;
	}

	/**
	 * Setters in this block only overwrite one field each; no other field is recomputed.
	 */
	public void setYXBJ77(boolean YXBJ77) {
		isYXBJ77 = YXBJ77;
	}

	public boolean isYXBJ76() {
		return isYXBJ76;
	}

	public void setYXBJ76(boolean YXBJ76) {
		isYXBJ76 = YXBJ76;
	}

	public boolean isYXBJ75() {
		return isYXBJ75;
	}

	public void setYXBJ75(boolean YXBJ75) {
		isYXBJ75 = YXBJ75;
	}

	public boolean isYXBJ74() {
		return isYXBJ74;
	}

	public void setYXBJ74(boolean YXBJ74) {
		isYXBJ74 = YXBJ74;
	}

	public boolean isYXBJ73() {
		return isYXBJ73;
	}

	public void setYXBJ73(boolean YXBJ73) {
		isYXBJ73 = YXBJ73;
	}

	public boolean isYXBJ72() {
		return isYXBJ72;
	}

	public void setYXBJ72(boolean YXBJ72) {
		isYXBJ72 = YXBJ72;
	}

	public boolean isYXBJ71() {
		return isYXBJ71;
	}

	public void setYXBJ71(boolean YXBJ71) {
		isYXBJ71 = YXBJ71;
	}

	public boolean isYXBJ70() {
		return isYXBJ70;
	}

	public void setYXBJ70(boolean YXBJ70) {
		isYXBJ70 = YXBJ70;
	}

	public boolean isYXBJ67() {
		return isYXBJ67;
	}

	public void setYXBJ67(boolean YXBJ67) {
		isYXBJ67 = YXBJ67;
	}

	public boolean isYXBJ66() {
		return isYXBJ66;
	}

	public void setYXBJ66(boolean YXBJ66) {
		isYXBJ66 = YXBJ66;
	}

	public boolean isYXBJ65() {
		return isYXBJ65;
	}

	public void setYXBJ65(boolean YXBJ65) {
		isYXBJ65 = YXBJ65;
	}

	public boolean isYXBJ64() {
		return isYXBJ64;
	}

	public void setYXBJ64(boolean YXBJ64) {
		isYXBJ64 = YXBJ64;
	}

	public boolean isYXBJ63() {
		return isYXBJ63;
	}

	public void setYXBJ63(boolean YXBJ63) {
		isYXBJ63 = YXBJ63;
	}

	public boolean isYXBJ62() {
		return isYXBJ62;
	}

	public void setYXBJ62(boolean YXBJ62) {
		isYXBJ62 = YXBJ62;
	}

	public boolean isYXBJ61() {
		return isYXBJ61;
	}

	public void setYXBJ61(boolean YXBJ61) {
		isYXBJ61 = YXBJ61;
	}

	public boolean isYXBJ60() {
		return isYXBJ60;
	}

	public void setYXBJ60(boolean YXBJ60) {
		isYXBJ60 = YXBJ60;
	}

	public boolean isYXBJ57() {
		return isYXBJ57;
	}

	public void setYXBJ57(boolean YXBJ57) {
		isYXBJ57 = YXBJ57;
	}

	public boolean isYXBJ56() {
		return isYXBJ56;
	}

	public void setYXBJ56(boolean YXBJ56) {
		isYXBJ56 = YXBJ56;
	}

	public boolean isYXBJ55() {
		return isYXBJ55;
	}

	public void setYXBJ55(boolean YXBJ55) {
		isYXBJ55 = YXBJ55;
	}

	public boolean isYXBJ54() {
		return isYXBJ54;
	}

	public void setYXBJ54(boolean YXBJ54) {
		isYXBJ54 = YXBJ54;
	}

	public boolean isYXBJ53() {
		return isYXBJ53;
	}

	public void setYXBJ53(boolean YXBJ53) {
		isYXBJ53 = YXBJ53;
	}

	public boolean isYXBJ52() {
		return isYXBJ52;
	}

	public void setYXBJ52(boolean YXBJ52) {
		isYXBJ52 = YXBJ52;
	}

	public boolean isYXBJ51() {
		return isYXBJ51;
	}

	public void setYXBJ51(boolean YXBJ51) {
		isYXBJ51 = YXBJ51;
	}

	public boolean isYXBJ50() {
		return isYXBJ50;
	}

	public void setYXBJ50(boolean YXBJ50) {
		isYXBJ50 = YXBJ50;
	}

	public boolean isYXBJ47() {
		return isYXBJ47;
	}

	public void setYXBJ47(boolean YXBJ47) {
		isYXBJ47 = YXBJ47;
	}

	public boolean isYXBJ46() {
		return isYXBJ46;
	}

	public void setYXBJ46(boolean YXBJ46) {
		isYXBJ46 = YXBJ46;
	}

	public boolean isYXBJ45() {
		return isYXBJ45;
	}

	public void setYXBJ45(boolean YXBJ45) {
		isYXBJ45 = YXBJ45;
	}

	public boolean isYXBJ44() {
		return isYXBJ44;
	}

	public void setYXBJ44(boolean YXBJ44) {
		isYXBJ44 = YXBJ44;
	}

	public boolean isYXBJ43() {
		return isYXBJ43;
	}

	public void setYXBJ43(boolean YXBJ43) {
		isYXBJ43 = YXBJ43;
	}

	public boolean isYXBJ42() {
		return isYXBJ42;
	}

	public void setYXBJ42(boolean YXBJ42) {
		isYXBJ42 = YXBJ42;
	}

	public boolean isYXBJ41() {
		return isYXBJ41;
	}

	public void setYXBJ41(boolean YXBJ41) {
		isYXBJ41 = YXBJ41;
	}

	public boolean isYXBJ40() {
		return isYXBJ40;
	}

	public void setYXBJ40(boolean YXBJ40) {
		isYXBJ40 = YXBJ40;
	}

	/**
	 * Returns the (3, 7) read under tags 43 to 47. Under the tag 1 group the same position feeds
	 * temp1.
	 */
	public boolean isYXBJ37() {
		return isYXBJ37;
	}

	public void setYXBJ37(boolean YXBJ37) {
		isYXBJ37 = YXBJ37;
	}

	public boolean isYXBJ36() {
		return isYXBJ36;
	}

	public void setYXBJ36(boolean YXBJ36) {
		isYXBJ36 = YXBJ36;
	}

	public boolean isYXBJ35() {
		return isYXBJ35;
	}

	public void setYXBJ35(boolean YXBJ35) {
		isYXBJ35 = YXBJ35;
	}

	public boolean isYXBJ34() {
		return isYXBJ34;
	}

	public void setYXBJ34(boolean YXBJ34) {
		isYXBJ34 = YXBJ34;
	}

	public boolean isYXBJ33() {
		return isYXBJ33;
	}

	public void setYXBJ33(boolean YXBJ33) {
		isYXBJ33 = YXBJ33;
	}

	public boolean isYXBJ32() {
		return isYXBJ32;
	}

	public void setYXBJ32(boolean YXBJ32) {
		isYXBJ32 = YXBJ32;
	}

	public boolean isYXBJ31() {
		return isYXBJ31;
	}

	public void setYXBJ31(boolean YXBJ31) {
		isYXBJ31 = YXBJ31;
	}

	/**
	 * Returns the (3, 0) read under tags 43 to 47. The tag 1 group reads trip from this same
	 * position.
	 */
	public boolean isYXBJ30() {
		return isYXBJ30;
	}

	public void setYXBJ30(boolean YXBJ30) {
		isYXBJ30 = YXBJ30;
	}

	/**
	 * Returns the (0, 0) read under tag 39. TSF2 to TSF8 below come from byte 3.
	 */
	public boolean isTSF1() {
		return isTSF1;
	}

	public void setTSF1(boolean TSF1) {
		isTSF1 = TSF1;
	}

	public boolean isTSF2() {
		return isTSF2;
	}

	public void setTSF2(boolean TSF2) {
		isTSF2 = TSF2;
	}

	public boolean isTSF3() {
		return isTSF3;
	}

	public void setTSF3(boolean TSF3) {
		isTSF3 = TSF3;
	}

	public boolean isTSF4() {
		return isTSF4;
	}

	public void setTSF4(boolean TSF4) {
		isTSF4 = TSF4;
	}

	public boolean isTSF5() {
		return isTSF5;
	}

	public void setTSF5(boolean TSF5) {
		isTSF5 = TSF5;
	}

	public boolean isTSF6() {
		return isTSF6;
	}

	public void setTSF6(boolean TSF6) {
		isTSF6 = TSF6;
	}

	public boolean isTSF7() {
		return isTSF7;
	}

	public void setTSF7(boolean TSF7) {
		isTSF7 = TSF7;
	}

	public boolean isTSF8() {
		return isTSF8;
	}

	public void setTSF8(boolean TSF8) {
		isTSF8 = TSF8;
	}

	/**
	 * Returns the (0, 0) read under tag 41. Every other UnBaT flag comes from byte 3 or later.
	 */
	public boolean isUnBaT1() {
		return isUnBaT1;
	}

	public void setUnBaT1(boolean unBaT1) {
		isUnBaT1 = unBaT1;
	}

	public boolean isUnBaT2() {
		return isUnBaT2;
	}

	public void setUnBaT2(boolean unBaT2) {
		isUnBaT2 = unBaT2;
	}

	public boolean isUnBaT3() {
		return isUnBaT3;
	}

	public void setUnBaT3(boolean unBaT3) {
		isUnBaT3 = unBaT3;
	}

	public boolean isUnBaT4() {
		return isUnBaT4;
	}

	public void setUnBaT4(boolean unBaT4) {
		isUnBaT4 = unBaT4;
	}

	public boolean isUnBaT5() {
		return isUnBaT5;
	}

	public void setUnBaT5(boolean unBaT5) {
		isUnBaT5 = unBaT5;
	}

	public boolean isUnBaT6() {
		return isUnBaT6;
	}

	public void setUnBaT6(boolean unBaT6) {
		isUnBaT6 = unBaT6;
	}

	public boolean isUnBaT7() {
		return isUnBaT7;
	}

	public void setUnBaT7(boolean unBaT7) {
		isUnBaT7 = unBaT7;
	}

	public boolean isUnBaT8() {
		return isUnBaT8;
	}

	public void setUnBaT8(boolean unBaT8) {
		isUnBaT8 = unBaT8;
	}

	public boolean isUnBaT9() {
		return isUnBaT9;
	}

	public void setUnBaT9(boolean unBaT9) {
		isUnBaT9 = unBaT9;
	}

	public boolean isUnBaT10() {
		return isUnBaT10;
	}

	public void setUnBaT10(boolean unBaT10) {
		isUnBaT10 = unBaT10;
	}

	public boolean isUnBaT11() {
		return isUnBaT11;
	}

	public void setUnBaT11(boolean unBaT11) {
		isUnBaT11 = unBaT11;
	}

	public boolean isUnBaT12() {
		return isUnBaT12;
	}

	public void setUnBaT12(boolean unBaT12) {
		isUnBaT12 = unBaT12;
	}

	public boolean isUnBaT13() {
		return isUnBaT13;
	}

	public void setUnBaT13(boolean unBaT13) {
		isUnBaT13 = unBaT13;
	}

	public boolean isUnBaT14() {
		return isUnBaT14;
	}

	public void setUnBaT14(boolean unBaT14) {
		isUnBaT14 = unBaT14;
	}

	public boolean isUnBaT15() {
		return isUnBaT15;
	}

	public void setUnBaT15(boolean unBaT15) {
		isUnBaT15 = unBaT15;
	}

	public boolean isUnBaT16() {
		return isUnBaT16;
	}

	public void setUnBaT16(boolean unBaT16) {
		isUnBaT16 = unBaT16;
	}

	public boolean isUnBaT17() {
		return isUnBaT17;
	}

	public void setUnBaT17(boolean unBaT17) {
		isUnBaT17 = unBaT17;
	}

	/**
	 * Returns the (5, 0) read under tag 41, the only UnBaT flag outside bytes 3 and 4.
	 */
	public boolean isUnBaT18() {
		return isUnBaT18;
	}

	public void setUnBaT18(boolean unBaT18) {
		isUnBaT18 = unBaT18;
	}

	/**
	 * Returns the (0, 0) read under tag 38. False for any other tag unless set.
	 */
	public boolean isParaTelecomm00() {
		return isParaTelecomm00;
	}

	public void setParaTelecomm00(boolean paraTelecomm00) {
		isParaTelecomm00 = paraTelecomm00;
	}

	public boolean isParaTelecomm01() {
		return isParaTelecomm01;
	}

	public void setParaTelecomm01(boolean paraTelecomm01) {
		isParaTelecomm01 = paraTelecomm01;
	}

	public boolean isParaTelecomm1() {
		return isParaTelecomm1;
	}

	public void setParaTelecomm1(boolean paraTelecomm1) {
		isParaTelecomm1 = paraTelecomm1;
	}

	public boolean isParaTelecomm2() {
		return isParaTelecomm2;
	}

	public void setParaTelecomm2(boolean paraTelecomm2) {
		isParaTelecomm2 = paraTelecomm2;
	}

	/**
	 * Returns the (3, 3) read under tag 38, while isParaTelecomm4 returns (3, 2).
	 */
	public boolean isParaTelecomm3() {
		return isParaTelecomm3;
	}

	public void setParaTelecomm3(boolean paraTelecomm3) {
		isParaTelecomm3 = paraTelecomm3;
	}

	public boolean isParaTelecomm4() {
		return isParaTelecomm4;
	}

	public void setParaTelecomm4(boolean paraTelecomm4) {
		isParaTelecomm4 = paraTelecomm4;
	}

	public boolean isParaTelecomm5() {
		return isParaTelecomm5;
	}

	public void setParaTelecomm5(boolean paraTelecomm5) {
		isParaTelecomm5 = paraTelecomm5;
	}

	/**
	 * Returns the first 3-bit number from tag 38, in 0..7 with 0/1 reads. It stays 0 for other
	 * tags, the same as a decoded zero.
	 */
	public int getIsParaTelecomm6() {
		return isParaTelecomm6;
	}

	/**
	 * Stores any int with no range check, so values outside 0..7 are kept as given.
	 */
	public void setIsParaTelecomm6(int isParaTelecomm6) {
		this.isParaTelecomm6 = isParaTelecomm6;
	}

	/**
	 * Returns the second 3-bit number from tag 38, built from (2, 3) to (2, 5).
	 */
	public int getIsParaTelecomm7() {
		return isParaTelecomm7;
	}

	/**
	 * Like the setter above, this one stores any int as given.
	 */
	public void setIsParaTelecomm7(int isParaTelecomm7) {
		this.isParaTelecomm7 = isParaTelecomm7;
	}

	/**
	 * Returns the (0, 0) read under tag 105. Flags 2 onward start at byte 3.
	 */
	public boolean isACTelecomm1() {
		return isACTelecomm1;
	}

	public void setACTelecomm1(boolean ACTelecomm1) {
		isACTelecomm1 = ACTelecomm1;
	}

	public boolean isACTelecomm2() {
		return isACTelecomm2;
	}

	public void setACTelecomm2(boolean ACTelecomm2) {
		isACTelecomm2 = ACTelecomm2;
	}

	public boolean isACTelecomm3() {
		return isACTelecomm3;
	}

	public void setACTelecomm3(boolean ACTelecomm3) {
		isACTelecomm3 = ACTelecomm3;
	}

	public boolean isACTelecomm4() {
		return isACTelecomm4;
	}

	public void setACTelecomm4(boolean ACTelecomm4) {
		isACTelecomm4 = ACTelecomm4;
	}

	public boolean isACTelecomm5() {
		return isACTelecomm5;
	}

	public void setACTelecomm5(boolean ACTelecomm5) {
		isACTelecomm5 = ACTelecomm5;
	}

	public boolean isACTelecomm6() {
		return isACTelecomm6;
	}

	public void setACTelecomm6(boolean ACTelecomm6) {
		isACTelecomm6 = ACTelecomm6;
	}

	public boolean isACTelecomm7() {
		return isACTelecomm7;
	}

	public void setACTelecomm7(boolean ACTelecomm7) {
		isACTelecomm7 = ACTelecomm7;
	}

	public boolean isACTelecomm8() {
		return isACTelecomm8;
	}

	public void setACTelecomm8(boolean ACTelecomm8) {
		isACTelecomm8 = ACTelecomm8;
	}

	public boolean isACTelecomm9() {
		return isACTelecomm9;
	}

	public void setACTelecomm9(boolean ACTelecomm9) {
		isACTelecomm9 = ACTelecomm9;
	}

	public boolean isACTelecomm10() {
		return isACTelecomm10;
	}

	public void setACTelecomm10(boolean ACTelecomm10) {
		isACTelecomm10 = ACTelecomm10;
	}

	public boolean isACTelecomm11() {
		return isACTelecomm11;
	}

	public void setACTelecomm11(boolean ACTelecomm11) {
		isACTelecomm11 = ACTelecomm11;
	}

	public boolean isACTelecomm12() {
		return isACTelecomm12;
	}

	public void setACTelecomm12(boolean ACTelecomm12) {
		isACTelecomm12 = ACTelecomm12;
	}

	public boolean isACTelecomm13() {
		return isACTelecomm13;
	}

	public void setACTelecomm13(boolean ACTelecomm13) {
		isACTelecomm13 = ACTelecomm13;
	}

	public boolean isACTelecomm14() {
		return isACTelecomm14;
	}

	public void setACTelecomm14(boolean ACTelecomm14) {
		isACTelecomm14 = ACTelecomm14;
	}

	public boolean isACTelecomm15() {
		return isACTelecomm15;
	}

	public void setACTelecomm15(boolean ACTelecomm15) {
		isACTelecomm15 = ACTelecomm15;
	}

	public boolean isACTelecomm16() {
		return isACTelecomm16;
	}

	public void setACTelecomm16(boolean ACTelecomm16) {
		isACTelecomm16 = ACTelecomm16;
	}

	public boolean isACTelecomm17() {
		return isACTelecomm17;
	}

	public void setACTelecomm17(boolean ACTelecomm17) {
		isACTelecomm17 = ACTelecomm17;
	}

	public boolean isACTelecomm18() {
		return isACTelecomm18;
	}

	public void setACTelecomm18(boolean ACTelecomm18) {
		isACTelecomm18 = ACTelecomm18;
	}

	public boolean isACTelecomm19() {
		return isACTelecomm19;
	}

	public void setACTelecomm19(boolean ACTelecomm19) {
		isACTelecomm19 = ACTelecomm19;
	}

	public boolean isACTelecomm20() {
		return isACTelecomm20;
	}

	public void setACTelecomm20(boolean ACTelecomm20) {
		isACTelecomm20 = ACTelecomm20;
	}

	public boolean isACTelecomm21() {
		return isACTelecomm21;
	}

	public void setACTelecomm21(boolean ACTelecomm21) {
		isACTelecomm21 = ACTelecomm21;
	}

	public boolean isACTelecomm22() {
		return isACTelecomm22;
	}

	public void setACTelecomm22(boolean ACTelecomm22) {
		isACTelecomm22 = ACTelecomm22;
	}

	public boolean isACTelecomm23() {
		return isACTelecomm23;
	}

	public void setACTelecomm23(boolean ACTelecomm23) {
		isACTelecomm23 = ACTelecomm23;
	}

	public boolean isACTelecomm24() {
		return isACTelecomm24;
	}

	public void setACTelecomm24(boolean ACTelecomm24) {
		isACTelecomm24 = ACTelecomm24;
	}

	public boolean isACTelecomm25() {
		return isACTelecomm25;
	}

	public void setACTelecomm25(boolean ACTelecomm25) {
		isACTelecomm25 = ACTelecomm25;
	}

	public boolean isACTelecomm26() {
		return isACTelecomm26;
	}

	public void setACTelecomm26(boolean ACTelecomm26) {
		isACTelecomm26 = ACTelecomm26;
	}

	public boolean isACTelecomm27() {
		return isACTelecomm27;
	}

	public void setACTelecomm27(boolean ACTelecomm27) {
		isACTelecomm27 = ACTelecomm27;
	}

	public boolean isACTelecomm28() {
		return isACTelecomm28;
	}

	public void setACTelecomm28(boolean ACTelecomm28) {
		isACTelecomm28 = ACTelecomm28;
	}

	public boolean isACTelecomm29() {
		return isACTelecomm29;
	}

	public void setACTelecomm29(boolean ACTelecomm29) {
		isACTelecomm29 = ACTelecomm29;
	}

	public boolean isACTelecomm30() {
		return isACTelecomm30;
	}

	public void setACTelecomm30(boolean ACTelecomm30) {
		isACTelecomm30 = ACTelecomm30;
	}

	public boolean isACTelecomm31() {
		return isACTelecomm31;
	}

	public void setACTelecomm31(boolean ACTelecomm31) {
		isACTelecomm31 = ACTelecomm31;
	}

	public boolean isACTelecomm32() {
		return isACTelecomm32;
	}

	public void setACTelecomm32(boolean ACTelecomm32) {
		isACTelecomm32 = ACTelecomm32;
	}

	public boolean isACTelecomm33() {
		return isACTelecomm33;
	}

	public void setACTelecomm33(boolean ACTelecomm33) {
		isACTelecomm33 = ACTelecomm33;
	}

	/**
	 * Returns the (7, 0) read under tag 105, the last AC flag.
	 */
	public boolean isACTelecomm34() {
		return isACTelecomm34;
	}

	public void setACTelecomm34(boolean ACTelecomm34) {
		isACTelecomm34 = ACTelecomm34;
	}

	/**
	 * Returns the (3, 0) read under tag 107.
	 */
	public boolean isThermostatTelecomm1() {
		return isThermostatTelecomm1;
	}

	public void setThermostatTelecomm1(boolean thermostatTelecomm1) {
		isThermostatTelecomm1 = thermostatTelecomm1;
	}

	public boolean isThermostatTelecomm2() {
		return isThermostatTelecomm2;
	}

	public void setThermostatTelecomm2(boolean thermostatTelecomm2) {
		isThermostatTelecomm2 = thermostatTelecomm2;
	}

	public boolean isThermostatTelecomm3() {
		return isThermostatTelecomm3;
	}

	public void setThermostatTelecomm3(boolean thermostatTelecomm3) {
		isThermostatTelecomm3 = thermostatTelecomm3;
	}

	/**
	 * Returns the (3, 6) read under tag 107. Positions (3, 3) to (3, 5) belong to flags 5 to 7.
	 */
	public boolean isThermostatTelecomm4() {
		return isThermostatTelecomm4;
	}

	public void setThermostatTelecomm4(boolean thermostatTelecomm4) {
		isThermostatTelecomm4 = thermostatTelecomm4;
	}

	public boolean isThermostatTelecomm5() {
		return isThermostatTelecomm5;
	}

	public void setThermostatTelecomm5(boolean thermostatTelecomm5) {
		isThermostatTelecomm5 = thermostatTelecomm5;
	}

	public boolean isThermostatTelecomm6() {
		return isThermostatTelecomm6;
	}

	public void setThermostatTelecomm6(boolean thermostatTelecomm6) {
		isThermostatTelecomm6 = thermostatTelecomm6;
	}

	public boolean isThermostatTelecomm7() {
		return isThermostatTelecomm7;
	}

	public void setThermostatTelecomm7(boolean thermostatTelecomm7) {
		isThermostatTelecomm7 = thermostatTelecomm7;
	}

	/**
	 * Returns the (0, 2) read under the HV tags. It is the only HV flag taken from byte 0.
	 */
	public boolean isHVTelecomm0() {
		return isHVTelecomm0;
	}

	public void setHVTelecomm0(boolean HVTelecomm0) {
		isHVTelecomm0 = HVTelecomm0;
	}

	public boolean isHVTelecomm1() {
		return isHVTelecomm1;
	}

	public void setHVTelecomm1(boolean HVTelecomm1) {
		isHVTelecomm1 = HVTelecomm1;
	}

	public boolean isHVTelecomm2() {
		return isHVTelecomm2;
	}

	public void setHVTelecomm2(boolean HVTelecomm2) {
		isHVTelecomm2 = HVTelecomm2;
	}

	public boolean isHVTelecomm3() {
		return isHVTelecomm3;
	}

	public void setHVTelecomm3(boolean HVTelecomm3) {
		isHVTelecomm3 = HVTelecomm3;
	}

	public boolean isHVTelecomm4() {
		return isHVTelecomm4;
	}

	public void setHVTelecomm4(boolean HVTelecomm4) {
		isHVTelecomm4 = HVTelecomm4;
	}

	public boolean isHVTelecomm5() {
		return isHVTelecomm5;
	}

	public void setHVTelecomm5(boolean HVTelecomm5) {
		isHVTelecomm5 = HVTelecomm5;
	}

	public boolean isHVTelecomm6() {
		return isHVTelecomm6;
	}

	public void setHVTelecomm6(boolean HVTelecomm6) {
		isHVTelecomm6 = HVTelecomm6;
	}

	public boolean isHVTelecomm7() {
		return isHVTelecomm7;
	}

	public void setHVTelecomm7(boolean HVTelecomm7) {
		isHVTelecomm7 = HVTelecomm7;
	}

	public boolean isHVTelecomm8() {
		return isHVTelecomm8;
	}

	public void setHVTelecomm8(boolean HVTelecomm8) {
		isHVTelecomm8 = HVTelecomm8;
	}

	public boolean isHVTelecomm9() {
		return isHVTelecomm9;
	}

	public void setHVTelecomm9(boolean HVTelecomm9) {
		isHVTelecomm9 = HVTelecomm9;
	}

	public boolean isHVTelecomm10() {
		return isHVTelecomm10;
	}

	public void setHVTelecomm10(boolean HVTelecomm10) {
		isHVTelecomm10 = HVTelecomm10;
	}

	public boolean isHVTelecomm11() {
		return isHVTelecomm11;
	}

	public void setHVTelecomm11(boolean HVTelecomm11) {
		isHVTelecomm11 = HVTelecomm11;
	}

	public boolean isHVTelecomm12() {
		return isHVTelecomm12;
	}

	public void setHVTelecomm12(boolean HVTelecomm12) {
		isHVTelecomm12 = HVTelecomm12;
	}

	public boolean isHVTelecomm13() {
		return isHVTelecomm13;
	}

	public void setHVTelecomm13(boolean HVTelecomm13) {
		isHVTelecomm13 = HVTelecomm13;
	}

	public boolean isHVTelecomm14() {
		return isHVTelecomm14;
	}

	public void setHVTelecomm14(boolean HVTelecomm14) {
		isHVTelecomm14 = HVTelecomm14;
	}

	public boolean isHVTelecomm15() {
		return isHVTelecomm15;
	}

	public void setHVTelecomm15(boolean HVTelecomm15) {
		isHVTelecomm15 = HVTelecomm15;
	}

	public boolean isHVTelecomm16() {
		return isHVTelecomm16;
	}

	public void setHVTelecomm16(boolean HVTelecomm16) {
		isHVTelecomm16 = HVTelecomm16;
	}

	public boolean isHVTelecomm17() {
		return isHVTelecomm17;
	}

	public void setHVTelecomm17(boolean HVTelecomm17) {
		isHVTelecomm17 = HVTelecomm17;
	}

	public boolean isHVTelecomm18() {
		return isHVTelecomm18;
	}

	public void setHVTelecomm18(boolean HVTelecomm18) {
		isHVTelecomm18 = HVTelecomm18;
	}

	public boolean isHVTelecomm19() {
		return isHVTelecomm19;
	}

	public void setHVTelecomm19(boolean HVTelecomm19) {
		isHVTelecomm19 = HVTelecomm19;
	}

	public boolean isHVTelecomm20() {
		return isHVTelecomm20;
	}

	public void setHVTelecomm20(boolean HVTelecomm20) {
		isHVTelecomm20 = HVTelecomm20;
	}

	public boolean isHVTelecomm21() {
		return isHVTelecomm21;
	}

	public void setHVTelecomm21(boolean HVTelecomm21) {
		isHVTelecomm21 = HVTelecomm21;
	}

	public boolean isHVTelecomm22() {
		return isHVTelecomm22;
	}

	public void setHVTelecomm22(boolean HVTelecomm22) {
		isHVTelecomm22 = HVTelecomm22;
	}

	public boolean isHVTelecomm23() {
		return isHVTelecomm23;
	}

	public void setHVTelecomm23(boolean HVTelecomm23) {
		isHVTelecomm23 = HVTelecomm23;
	}

	public boolean isHVTelecomm24() {
		return isHVTelecomm24;
	}

	public void setHVTelecomm24(boolean HVTelecomm24) {
		isHVTelecomm24 = HVTelecomm24;
	}

	public boolean isHVTelecomm25() {
		return isHVTelecomm25;
	}

	public void setHVTelecomm25(boolean HVTelecomm25) {
		isHVTelecomm25 = HVTelecomm25;
	}

	public boolean isHVTelecomm26() {
		return isHVTelecomm26;
	}

	public void setHVTelecomm26(boolean HVTelecomm26) {
		isHVTelecomm26 = HVTelecomm26;
	}

	/**
	 * Returns the (6, 2) read, the last HV flag.
	 */
	public boolean isHVTelecomm27() {
		return isHVTelecomm27;
	}

	public void setHVTelecomm27(boolean HVTelecomm27) {
		isHVTelecomm27 = HVTelecomm27;
	}

	/**
	 * Returns the A-phase current warning: (3, 1) under both the tag 1 group and tag 48, since the
	 * two layouts agree on this position.
	 */
	public boolean isaPhaseCurrentWarning() {
		return aPhaseCurrentWarning;
	}

	public void setaPhaseCurrentWarning(boolean aPhaseCurrentWarning) {
		this.aPhaseCurrentWarning = aPhaseCurrentWarning;
	}

	public boolean isbPhaseCurrentWarning() {
		return bPhaseCurrentWarning;
	}

	public void setbPhaseCurrentWarning(boolean bPhaseCurrentWarning) {
		this.bPhaseCurrentWarning = bPhaseCurrentWarning;
	}

	public boolean iscPhaseCurrentWarning() {
		return cPhaseCurrentWarning;
	}

	public void setcPhaseCurrentWarning(boolean cPhaseCurrentWarning) {
		this.cPhaseCurrentWarning = cPhaseCurrentWarning;
	}

	/**
	 * Returns the A-phase alarm: (3, 4) under the tag 1 group, but (3, 2) under tag 48.
	 */
	public boolean isaPhaseCurrentAlarm() {
		return aPhaseCurrentAlarm;
	}

	public void setaPhaseCurrentAlarm(boolean aPhaseCurrentAlarm) {
		this.aPhaseCurrentAlarm = aPhaseCurrentAlarm;
	}

	public boolean isbPhaseCurrentAlarm() {
		return bPhaseCurrentAlarm;
	}

	public void setbPhaseCurrentAlarm(boolean bPhaseCurrentAlarm) {
		this.bPhaseCurrentAlarm = bPhaseCurrentAlarm;
	}

	public boolean iscPhaseCurrentAlarm() {
		return cPhaseCurrentAlarm;
	}

	public void setcPhaseCurrentAlarm(boolean cPhaseCurrentAlarm) {
		this.cPhaseCurrentAlarm = cPhaseCurrentAlarm;
	}

	/**
	 * Returns the (3, 7) read from the tag 1 group. Tag 48 never sets it.
	 */
	public boolean isTemp1() {
		return temp1;
	}

	public void setTemp1(boolean temp1) {
		this.temp1 = temp1;
	}

	public boolean isTemp2() {
		return temp2;
	}

	public void setTemp2(boolean temp2) {
		this.temp2 = temp2;
	}

	public boolean isTemp3() {
		return temp3;
	}

	public void setTemp3(boolean temp3) {
		this.temp3 = temp3;
	}

	/**
	 * Returns phase-A over-voltage: (4, 2) under the tag 1 group, or (3, 3) under tag 48. It is a
	 * different field from isOvervoltage, which tag 17 fills.
	 */
	public boolean isOverVoltage() {
		return overVoltage;
	}

	public void setOverVoltage(boolean overVoltage) {
		this.overVoltage = overVoltage;
	}

	/**
	 * Returns under-voltage: (4, 5) under the tag 1 group or (3, 4) under tag 48. Tag 17 writes
	 * isUndervoltage instead.
	 */
	public boolean isUnderVoltage() {
		return underVoltage;
	}

	public void setUnderVoltage(boolean underVoltage) {
		this.underVoltage = underVoltage;
	}

	public boolean isPhaseLoss() {
		return phaseLoss;
	}

	public void setPhaseLoss(boolean phaseLoss) {
		this.phaseLoss = phaseLoss;
	}

	/**
	 * Returns over-frequency: (5, 3) under the tag 1 group or (3, 6) under tag 48.
	 */
	public boolean isOverFrequency() {
		return overFrequency;
	}

	public void setOverFrequency(boolean overFrequency) {
		this.overFrequency = overFrequency;
	}

	public boolean isUnderFrequency() {
		return underFrequency;
	}

	public void setUnderFrequency(boolean underFrequency) {
		this.underFrequency = underFrequency;
	}

	/**
	 * Returns the (0, 1) read from the tag 1 group.
	 */
	public boolean ismLowTension21() {
		return mLowTension21;
	}

	public void setmLowTension21(boolean mLowTension21) {
		this.mLowTension21 = mLowTension21;
	}

	public boolean ismLowTension22() {
		return mLowTension22;
	}

	public void setmLowTension22(boolean mLowTension22) {
		this.mLowTension22 = mLowTension22;
	}

	public boolean ismLowTension23() {
		return mLowTension23;
	}

	public void setmLowTension23(boolean mLowTension23) {
		this.mLowTension23 = mLowTension23;
	}

	public boolean ismLowTension24() {
		return mLowTension24;
	}

	public void setmLowTension24(boolean mLowTension24) {
		this.mLowTension24 = mLowTension24;
	}

	public boolean ismLowTension25() {
		return mLowTension25;
	}

	public void setmLowTension25(boolean mLowTension25) {
		this.mLowTension25 = mLowTension25;
	}

	public boolean ismLowTension26() {
		return mLowTension26;
	}

	public void setmLowTension26(boolean mLowTension26) {
		this.mLowTension26 = mLowTension26;
	}

	public boolean ismLowTension27() {
		return mLowTension27;
	}

	public void setmLowTension27(boolean mLowTension27) {
		this.mLowTension27 = mLowTension27;
	}

	/**
	 * Returns the (1, 1) read from the tag 1 group.
	 */
	public boolean ismLowTension28() {
		return mLowTension28;
	}

	public void setmLowTension28(boolean mLowTension28) {
		this.mLowTension28 = mLowTension28;
	}

	public boolean ismLowTension29() {
		return mLowTension29;
	}

	public void setmLowTension29(boolean mLowTension29) {
		this.mLowTension29 = mLowTension29;
	}

	/**
	 * Returns the (4, 3) read. Only the tag 1 group writes the B and C voltage fields.
	 */
	public boolean isOverVoltageB() {
		return overVoltageB;
	}

	public void setOverVoltageB(boolean overVoltageB) {
		this.overVoltageB = overVoltageB;
	}

	public boolean isOverVoltageC() {
		return overVoltageC;
	}

	public void setOverVoltageC(boolean overVoltageC) {
		this.overVoltageC = overVoltageC;
	}

	public boolean isUnderVoltageB() {
		return underVoltageB;
	}

	public void setUnderVoltageB(boolean underVoltageB) {
		this.underVoltageB = underVoltageB;
	}

	public boolean isUnderVoltageC() {
		return underVoltageC;
	}

	public void setUnderVoltageC(boolean underVoltageC) {
		this.underVoltageC = underVoltageC;
	}

	public boolean isPhaseLossB() {
		return phaseLossB;
	}

	public void setPhaseLossB(boolean phaseLossB) {
		this.phaseLossB = phaseLossB;
	}

	public boolean isPhaseLossC() {
		return phaseLossC;
	}

	public void setPhaseLossC(boolean phaseLossC) {
		this.phaseLossC = phaseLossC;
	}

	/**
	 * Returns the (5, 5) read from the tag 1 group.
	 */
	public boolean ismLowTension50() {
		return mLowTension50;
	}

	public void setmLowTension50(boolean mLowTension50) {
		this.mLowTension50 = mLowTension50;
	}

	public boolean ismLowTension51() {
		return mLowTension51;
	}

	public void setmLowTension51(boolean mLowTension51) {
		this.mLowTension51 = mLowTension51;
	}

	public boolean ismLowTension52() {
		return mLowTension52;
	}

	public void setmLowTension52(boolean mLowTension52) {
		this.mLowTension52 = mLowTension52;
	}

	/**
	 * Returns the (6, 0) read, the only tag 1 group flag from byte 6.
	 */
	public boolean ismLowTension53() {
		return mLowTension53;
	}

	public void setmLowTension53(boolean mLowTension53) {
		this.mLowTension53 = mLowTension53;
	}

	/**
	 * Returns true under tag 5 only when the (2, 0) read is 0; any other return gives false. Other
	 * tags leave it false.
	 */
	public boolean isMixedTypeController() {
		return isMixedTypeController;
	}

	public void setMixedTypeController(boolean mixedTypeController) {
		isMixedTypeController = mixedTypeController;
	}

	/**
	 * Returns true under tag 5 when the (3, 6) read is 1 or -1.
	 */
	public boolean isCommunicationBreakdown() {
		return isCommunicationBreakdown;
	}

	public void setCommunicationBreakdown(boolean communicationBreakdown) {
		isCommunicationBreakdown = communicationBreakdown;
	}

	/**
	 * Returns true under tag 5 when the (3, 7) read is 1 or -1, the same two-value rule as the
	 * breakdown flag.
	 */
	public boolean isAmbientTemperatureStatus() {
		return isAmbientTemperatureStatus;
	}

	public void setAmbientTemperatureStatus(boolean ambientTemperatureStatus) {
		isAmbientTemperatureStatus = ambientTemperatureStatus;
	}

	/**
	 * Returns the (0, 0) read under the tag 1 group, tag 26 or tag 48. Those three are the only
	 * writers.
	 */
	public boolean isSwitchOpening() {
		return isSwitchOpening;
	}

	public void setSwitchOpening(boolean switchOpening) {
		isSwitchOpening = switchOpening;
	}

	/**
	 * Returns the (3, 0) read under the tag 1 group, tag 26 or tag 48.
	 */
	public boolean isTrip() {
		return isTrip;
	}

	public void setTrip(boolean trip) {
		isTrip = trip;
	}

	/**
	 * Accepts any int, so values outside the decoded range of 0 to 2 can be stored.
	 */
	public void setIsChargingStatus(int isChargingStatus) {
		this.isChargingStatus = isChargingStatus;
	}

	public boolean isUndervoltage() {
		return isUndervoltage;
	}

	public void setUndervoltage(boolean undervoltage) {
		isUndervoltage = undervoltage;
	}

	public boolean isOvervoltage() {
		return isOvervoltage;
	}

	public void setOvervoltage(boolean overvoltage) {
		isOvervoltage = overvoltage;
	}

	/**
	 * Returns the OR computed in the tag 1 group. Under tag 48 it stays false even when the
	 * A-phase alarm read is 1, because that case never assigns it.
	 */
	public boolean isAlarm() {
		return isAlarm;
	}

	/**
	 * Returns -1 when tag 17 did not build the object. After tag 17 with 0/1 reads it holds 0, 1
	 * or 2.
	 */
	public int getIsChargingStatus() {
		return isChargingStatus;
	}

	/**
	 * Writing this does not touch the nine source fields, so after a call isAlarm need not match
	 * their OR.
	 */
	public void setAlarm(boolean alarm) {
		isAlarm = alarm;
	}

	/**
	 * Returns -1 unless tag 4 decoded it; otherwise 0..7 from the low three bits of element 1.
	 */
	public int getStateInfoByte() {
		return stateInfoByte;
	}

	public void setStateInfoByte(int stateInfoByte) {
		this.stateInfoByte = stateInfoByte;
	}

	/**
	 * Returns -1 unless tag 4 decoded it; otherwise 0..15 from the low four bits of element 0.
	 */
	public int getStartOnReasonByte() {
		return startOnReasonByte;
	}

	public void setStartOnReasonByte(int startOnReasonByte) {
		this.startOnReasonByte = startOnReasonByte;
	}

	/**
	 * Returns -1 unless tag 4 decoded it; otherwise 0..15 from the high four bits of element 0.
	 * Example: element 0xA3 gives 10.
	 */
	public int getStopReasonByte() {
		return stopReasonByte;
	}

	public void setStopReasonByte(int stopReasonByte) {
		this.stopReasonByte = stopReasonByte;
	}

	/**
	 * Returns the (3, 2) read under tag 18.
	 */
	public boolean isBatteryChargeAndDischargeStatus() {
		return isBatteryChargeAndDischargeStatus;
	}

	public void setBatteryChargeAndDischargeStatus(boolean batteryChargeAndDischargeStatus) {
		isBatteryChargeAndDischargeStatus = batteryChargeAndDischargeStatus;
	}

	public boolean isBatteryVoltageStatus() {
		return isBatteryVoltageStatus;
	}

	public void setBatteryVoltageStatus(boolean batteryVoltageStatus) {
		isBatteryVoltageStatus = batteryVoltageStatus;
	}

	public boolean isBatteryPowerTemperatureStatus() {
		return isBatteryPowerTemperatureStatus;
	}

	public void setBatteryPowerTemperatureStatus(boolean batteryPowerTemperatureStatus) {
		isBatteryPowerTemperatureStatus = batteryPowerTemperatureStatus;
	}

	/**
	 * Returns the (3, 0) read under tag 18.
	 */
	public boolean isBatteryAmbientTemperatureStatus() {
		return isBatteryAmbientTemperatureStatus;
	}

	public void setBatteryAmbientTemperatureStatus(boolean batteryAmbientTemperatureStatus) {
		isBatteryAmbientTemperatureStatus = batteryAmbientTemperatureStatus;
	}

	/**
	 * Returns the (4, 4) read under tags 23 and 24, although Have2 starts at (4, 0).
	 */
	public boolean isDcPowerHave1() {
		return isDcPowerHave1;
	}

	public void setDcPowerHave1(boolean dcPowerHave1) {
		isDcPowerHave1 = dcPowerHave1;
	}

	public boolean isDcPowerHave2() {
		return isDcPowerHave2;
	}

	public void setDcPowerHave2(boolean dcPowerHave2) {
		isDcPowerHave2 = dcPowerHave2;
	}

	public boolean isDcPowerHave3() {
		return isDcPowerHave3;
	}

	public void setDcPowerHave3(boolean dcPowerHave3) {
		isDcPowerHave3 = dcPowerHave3;
	}

	public boolean isDcPowerHave4() {
		return isDcPowerHave4;
	}

	public void setDcPowerHave4(boolean dcPowerHave4) {
		isDcPowerHave4 = dcPowerHave4;
	}

	public boolean isDcPowerHave5() {
		return isDcPowerHave5;
	}

	public void setDcPowerHave5( boolean dcPowerHave5) {
		isDcPowerHave5 = dcPowerHave5;
	}

	public boolean isDcPowerHave6() {
		return isDcPowerHave6;
	}

	public void setDcPowerHave6(boolean dcPowerHave6) {
		isDcPowerHave6 = dcPowerHave6;
	}

	public boolean isDcPowerHave7() {
		return isDcPowerHave7;
	}

	public void setDcPowerHave7(boolean dcPowerHave7) {
		isDcPowerHave7 = dcPowerHave7;
	}

	/**
	 * Returns the (2, 0) read under tags 23 and 24. It is the only DC flag in the bean outside
	 * byte 4.
	 */
	public boolean isDcPowerHave10() {
		return isDcPowerHave10;
	}

	public void setDcPowerHave10(boolean dcPowerHave10) {
		isDcPowerHave10 = dcPowerHave10;
	}

	public boolean isDcPowerIPSBusHave2() {
		return isDcPowerIPSBusHave2;
	}

	public void setDcPowerIPSBusHave2(boolean dcPowerIPSBusHave2) {
		isDcPowerIPSBusHave2 = dcPowerIPSBusHave2;
	}

	public boolean isDcPowerIPSBusHave1() {
		return isDcPowerIPSBusHave1;
	}

	public void setDcPowerIPSBusHave1(boolean dcPowerIPSBusHave1) {
		isDcPowerIPSBusHave1 = dcPowerIPSBusHave1;
	}

	/**
	 * Returns the (3, 0) read under tag 22.
	 */
	public boolean isDcPowerInsulationHave1() {
		return isDcPowerInsulationHave1;
	}

	public void setDcPowerInsulationHave1(boolean dcPowerInsulationHave1) {
		isDcPowerInsulationHave1 = dcPowerInsulationHave1;
	}

	public boolean isDcPowerInsulationHave2() {
		return isDcPowerInsulationHave2;
	}

	public void setDcPowerInsulationHave2(boolean dcPowerInsulationHave2) {
		isDcPowerInsulationHave2 = dcPowerInsulationHave2;
	}

	public boolean isDcPowerInsulationHave3() {
		return isDcPowerInsulationHave3;
	}

	public void setDcPowerInsulationHave3(boolean dcPowerInsulationHave3) {
		isDcPowerInsulationHave3 = dcPowerInsulationHave3;
	}

	public boolean isDcPowerInsulationHave4() {
		return isDcPowerInsulationHave4;
	}

	public void setDcPowerInsulationHave4(boolean dcPowerInsulationHave4) {
		isDcPowerInsulationHave4 = dcPowerInsulationHave4;
	}

	/**
	 * Returns 0 to 3 after tags 19, 23 or 24 with 0/1 reads. It also returns 0 for any other tag,
	 * so 0 alone does not show a decode took place.
	 */
	public int getDcPowerIPSBusValue() {
		return dcPowerIPSBusValue;
	}

	/**
	 * Stores any int, so codes outside 0 to 3 are kept as given.
	 */
	public void setDcPowerIPSBusValue(int dcPowerIPSBusValue) {
		this.dcPowerIPSBusValue = dcPowerIPSBusValue;
	}

	/**
	 * Returns the (0, 0) read under tag 19.
	 */
	public boolean isIPSBatteryHave1() {
		return isIPSBatteryHave1;
	}

	public void setIPSBatteryHave1(boolean IPSBatteryHave1) {
		isIPSBatteryHave1 = IPSBatteryHave1;
	}

	public boolean isIPSBatteryHave2() {
		return isIPSBatteryHave2;
	}

	public void setIPSBatteryHave2(boolean IPSBatteryHave2) {
		isIPSBatteryHave2 = IPSBatteryHave2;
	}

	public boolean isIPSBatteryHave3() {
		return isIPSBatteryHave3;
	}

	public void setIPSBatteryHave3(boolean IPSBatteryHave3) {
		isIPSBatteryHave3 = IPSBatteryHave3;
	}

	public boolean isIPSBatteryHave4() {
		return isIPSBatteryHave4;
	}

	public void setIPSBatteryHave4(boolean IPSBatteryHave4) {
		isIPSBatteryHave4 = IPSBatteryHave4;
	}

	public boolean isIPSBatteryHave5() {
		return isIPSBatteryHave5;
	}

	public void setIPSBatteryHave5(boolean IPSBatteryHave5) {
		isIPSBatteryHave5 = IPSBatteryHave5;
	}

	public boolean isIPSBatteryHave6() {
		return isIPSBatteryHave6;
	}

	public void setIPSBatteryHave6(boolean IPSBatteryHave6) {
		isIPSBatteryHave6 = IPSBatteryHave6;
	}

	public boolean isIPSBatteryHave7() {
		return isIPSBatteryHave7;
	}

	public void setIPSBatteryHave7(boolean IPSBatteryHave7) {
		isIPSBatteryHave7 = IPSBatteryHave7;
	}

	public boolean isIPSBatteryHave8() {
		return isIPSBatteryHave8;
	}

	public void setIPSBatteryHave8(boolean IPSBatteryHave8) {
		isIPSBatteryHave8 = IPSBatteryHave8;
	}

	/**
	 * Returns the (3, 6) read under tag 19, which sits between the positions for flags 6 and 7.
	 */
	public boolean isIPSBatteryHave9() {
		return isIPSBatteryHave9;
	}

	public void setIPSBatteryHave9(boolean IPSBatteryHave9) {
		isIPSBatteryHave9 = IPSBatteryHave9;
	}

	public boolean isIPSBatteryHave10() {
		return isIPSBatteryHave10;
	}

	public void setIPSBatteryHave10(boolean IPSBatteryHave10) {
		isIPSBatteryHave10 = IPSBatteryHave10;
	}

	public boolean isIPSBatteryHave11() {
		return isIPSBatteryHave11;
	}

	public void setIPSBatteryHave11(boolean IPSBatteryHave11) {
		isIPSBatteryHave11 = IPSBatteryHave11;
	}

	/**
	 * Returns the (0, 0) read under tag 25.
	 */
	public boolean isIpsACInput1() {
		return ipsACInput1;
	}

	public void setIpsACInput1(boolean ipsACInput1) {
		this.ipsACInput1 = ipsACInput1;
	}

	public boolean isIpsACInput2() {
		return ipsACInput2;
	}

	public void setIpsACInput2(boolean ipsACInput2) {
		this.ipsACInput2 = ipsACInput2;
	}

	public boolean isIpsACInput3() {
		return ipsACInput3;
	}

	public void setIpsACInput3(boolean ipsACInput3) {
		this.ipsACInput3 = ipsACInput3;
	}

	public boolean isIpsACInput4() {
		return ipsACInput4;
	}

	public void setIpsACInput4(boolean ipsACInput4) {
		this.ipsACInput4 = ipsACInput4;
	}

	public boolean isIpsACInput5() {
		return ipsACInput5;
	}

	public void setIpsACInput5(boolean ipsACInput5) {
		this.ipsACInput5 = ipsACInput5;
	}

	public boolean isIpsACInput6() {
		return ipsACInput6;
	}

	public void setIpsACInput6(boolean ipsACInput6) {
		this.ipsACInput6 = ipsACInput6;
	}

	public boolean isIpsACInput7() {
		return ipsACInput7;
	}

	public void setIpsACInput7(boolean ipsACInput7) {
		this.ipsACInput7 = ipsACInput7;
	}

	public boolean isIpsACInput8() {
		return ipsACInput8;
	}

	public void setIpsACInput8(boolean ipsACInput8) {
		this.ipsACInput8 = ipsACInput8;
	}

	public boolean isIpsACInput9() {
		return ipsACInput9;
	}

	public void setIpsACInput9(boolean ipsACInput9) {
		this.ipsACInput9 = ipsACInput9;
	}

	/**
	 * Returns the (5, 5) read under tag 25.
	 */
	public boolean isIpsACInput10() {
		return ipsACInput10;
	}

	public void setIpsACInput10(boolean ipsACInput10) {
		this.ipsACInput10 = ipsACInput10;
	}

	/**
	 * Returns the (3, 0) read under tag 15. Under tag 21 the same position goes to ipsUPS201
	 * instead.
	 */
	public boolean isIpsUPS1() {
		return ipsUPS1;
	}

	public void setIpsUPS1(boolean ipsUPS1) {
		this.ipsUPS1 = ipsUPS1;
	}

	public boolean isIpsUPS2() {
		return ipsUPS2;
	}

	public void setIpsUPS2(boolean ipsUPS2) {
		this.ipsUPS2 = ipsUPS2;
	}

	/**
	 * Returns the (3, 5) read under tag 15.
	 */
	public boolean isIpsUPS3() {
		return ipsUPS3;
	}

	public void setIpsUPS3(boolean ipsUPS3) {
		this.ipsUPS3 = ipsUPS3;
	}

	public boolean isIpsUPS4() {
		return ipsUPS4;
	}

	public void setIpsUPS4(boolean ipsUPS4) {
		this.ipsUPS4 = ipsUPS4;
	}

	/**
	 * Returns the (3, 0) read, written only under tag 21.
	 */
	public boolean isIpsUPS201() {
		return ipsUPS201;
	}

	public void setIpsUPS201(boolean ipsUPS201) {
		this.ipsUPS201 = ipsUPS201;
	}

	public boolean isIpsUPS202() {
		return ipsUPS202;
	}

	public void setIpsUPS202(boolean ipsUPS202) {
		this.ipsUPS202 = ipsUPS202;
	}

	/**
	 * Returns the (2, 0) read under tag 4.
	 */
	public boolean isDeviceState() {
		return isDeviceState;
	}

	public void setDeviceState(boolean deviceState) {
		isDeviceState = deviceState;
	}

	public boolean isVoltageState() {
		return isVoltageState;
	}

	public void setVoltageState(boolean voltageState) {
		isVoltageState = voltageState;
	}

	/**
	 * Returns the (0, 0) read under tag 14.
	 */
	public boolean isOneRoadOn() {
		return isOneRoadOn;
	}

	public void setOneRoadOn(boolean oneRoadOn) {
		isOneRoadOn = oneRoadOn;
	}

	public boolean isTwoRoadOn() {
		return isTwoRoadOn;
	}

	public void setTwoRoadOn(boolean twoRoadOn) {
		isTwoRoadOn = twoRoadOn;
	}

	/**
	 * Returns the (3, 1) read under tag 14.
	 */
	public boolean isATSAlert() {
		return isATSAlert;
	}

	public void setATSAlert(boolean ATSAlert) {
		isATSAlert = ATSAlert;
	}

	public boolean isATSSwitchOn() {
		return isATSSwitchOn;
	}

	public void setATSSwitchOn(boolean ATSSwitchOn) {
		this.isATSSwitchOn = ATSSwitchOn;
	}

	public boolean isATSSwitchOff() {
		return isATSSwitchOff;
	}

	public void setATSSwitchOff(boolean ATSSwitchOff) {
		isATSSwitchOff = ATSSwitchOff;
	}

	public boolean isATSSwitchConversion() {
		return isATSSwitchConversion;
	}

	public void setATSSwitchConversion(boolean ATSSwitchConversion) {
		isATSSwitchConversion = ATSSwitchConversion;
	}

	/**
	 * This getter and isIs24vFireInfo below return the same field. Either name gives the (0, 5)
	 * read from the tag 1 group.
	 */
	public boolean is24vFireInfo() {
		return is24vFireInfo;
	}

	/**
	 * This one setter serves both getter names, since they share one field.
	 */
	public void setIs24vFireInfo(boolean is24vFireInfo) {
		this.is24vFireInfo = is24vFireInfo;
	}

	/**
	 * Returns exactly what is24vFireInfo() returns, with no extra logic.
	 */
	public boolean isIs24vFireInfo() {
		return is24vFireInfo;
	}
}
