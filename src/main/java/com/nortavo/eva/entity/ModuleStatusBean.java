/*
 * Decodes one status frame, given as a numeric commID and a Byte array, into named boolean and int
 * fields, then exposes those fields as public fields and through plain getters and setters. All
 * decoding happens in the constructor. It first derives isAlarm from whether any of entries 3 to 7
 * is non-zero. Then a single if/else-if chain on commID picks one block, which reads chosen
 * positions through ValueFormatter.bit and stores the results. Fields outside the chosen block
 * keep their initial values, so a bean carries meaningful data only for the group its commID
 * selects. The setters store values without checks, and the constructor never calls them.
 */
package com.nortavo.eva.entity;

import app.util.LogUtil;
import app.util.ValueFormatter;

import java.io.Serializable;

/**
 * <p>简要说明：CMP 查询各个模块的状态 </p>
 **/
public class ModuleStatusBean implements Serializable
{
    //---------遥信状态,断路器状态--------------
    public boolean isOneRoadOn = false;//遥信一路供电
    /**
     * isOneRoadOn above and this flag are written only by the commID 14 branch, from positions
     * (0,0) and (0,1). There a result of 0 gives false and any other result gives true, which is
     * looser than the many branches that accept only an exact 1. For every other commID both flags
     * stay false.
     */
    public boolean isTwoRoadOn = false;//遥信二路供电
    /**
     * Set by the first commID list and by commIDs 26 and 48, each time from position (0,0). It
     * becomes true when that result is 0, and false for 1 or any other value. Code that reads this
     * flag must allow for that reversed test rather than treat it as the bit itself.
     */
    public boolean isSwitchOpening = false;//遥信闸刀状态（等于0为合位,等于1为分位）
    /**
     * Filled from position (3,0) in the same three branches that set isSwitchOpening. It is true
     * only when the result equals exactly 1.
     */
    public boolean isTrip = false;//遥信脱扣
    /**
     * Read from position (0,5), and only in the first commID list branch. Two getters,
     * is24vFireInfo and isIs24vFireInfo, return this same field, and setIs24vFireInfo writes it.
     */
    public boolean is24vFireInfo = false;//v24火警信息

    //-----------ATS状态
    public boolean isATSAlert = false;//ATS告警
    /**
     * isATSAlert above and the three switch flags here come from positions (3,1) to (3,4) in the
     * commID 14 branch, each true only on an exact 1. The on, off and conversion flags are decoded
     * independently of one another, so this class does nothing to keep them mutually exclusive.
     */
    public boolean isATSSwitchOn = false;//ATS合闸
    public boolean isATSSwitchOff = false;//ATS分闸
    public boolean isATSSwitchConversion = false;//ATS转换

    //-------state信息
    public boolean isDeviceState = false;//state信息
    /**
     * isDeviceState above and this flag come from positions (2,0) and (2,1) in the commID 4
     * branch, each true only on an exact 1. Every other commID leaves both false.
     */
    public boolean isVoltageState = false;//state信息
    /**
     * Starts at -1 and is replaced only in the commID 4 branch by the low three bits of entry 1,
     * which gives 0 to 7. The Byte is unboxed and widened to int before the mask, so a negative
     * entry still lands in range. For example, 0x0D gives 13 & 7 = 5, and -3 (0xFD) also gives 5.
     * A value of -1 therefore means this bean was not decoded from a commID 4 frame.
     */
    public int stateInfoByte = -1;//state信息

    /**
     * Both reason fields start at -1 and are set only for commID 4, from the two halves of entry
     * 0. The low four bits become startOnReasonByte and the high four bits become stopReasonByte,
     * so each decoded value lies in 0 to 15 and can never be mistaken for the -1 default. Entry
     * 0x5A yields a start reason of 10 and a stop reason of 5.
     */
    public int startOnReasonByte = -1;//CMP始端开车原因
    /**
     * The 0xF0 mask is applied before the shift, which removes the sign-extended high bits of a
     * negative entry. Without it, a negative entry would give a negative result. Entry 0xA3 (-93
     * as a byte) masks to 0xA0 = 160 and shifts to 10, while its low nibble gives a start reason
     * of 3.
     */
    public int stopReasonByte = -1;//CMP始端停车原因

    //-----------告警信息1
    public boolean aPhaseCurrentWarning = false;//遥测A相电流预告
    /**
     * The B and C phase warning and alarm flags are set only by the first commID list branch, from
     * positions (3,2), (3,3), (3,5) and (3,6). The A-phase pair is also written by commID 48,
     * which takes the warning from (3,1) and the alarm from (3,2). So aPhaseCurrentAlarm is read
     * from (3,4) in one branch and from (3,2) in the other.
     */
    public boolean bPhaseCurrentWarning = false;//遥测B相电流预告
    public boolean cPhaseCurrentWarning = false;//遥测C相电流预告
    public boolean aPhaseCurrentAlarm = false;//遥测A相电流告警
    public boolean bPhaseCurrentAlarm = false;//遥测B相电流告警
    public boolean cPhaseCurrentAlarm = false;//遥测C相电流告警
    /**
     * The first commID list reads this from position (4,2), while commID 48 reads it from (3,3).
     * Whichever branch runs decides which bit the field reflects.
     */
    public boolean overVoltage = false;//遥测过压
    /**
     * The first commID list reads this from (4,5), while commID 48 reads it from (3,4).
     */
    public boolean underVoltage = false;//遥测欠压
    /**
     * The first commID list reads this from (5,0), while commID 48 reads it from (3,5).
     */
    public boolean phaseLoss = false;//遥测缺相

    //----------告警信息2
    public boolean temp1, temp2, temp3;//Temp1、Temp2、Temp3
    /**
     * These six flags are read only in the first commID list branch, from (4,3), (4,4), (4,6),
     * (4,7), (5,1) and (5,2) in declaration order. temp1 to temp3 on the line above come from
     * (3,7), (4,0) and (4,1) in the same branch.
     */
    public boolean overVoltageB, overVoltageC, underVoltageB, underVoltageC, phaseLossB, phaseLossC;
    /**
     * The first commID list reads these from (5,3) and (5,4), while commID 48 reads them from
     * (3,6) and (3,7).
     */
    public boolean overFrequency, underFrequency;
    /**
     * Read only in the first commID list branch, from entries 0 and 1. In declaration order the
     * positions are (0,1), (0,2), (0,3), (0,4), (0,6), (0,7), (1,0), (1,1) and (1,2). Position
     * (0,5) is skipped because it feeds is24vFireInfo. isAlarm is computed from entries 3 to 7
     * alone, so these flags play no part in it.
     */
    public boolean mLowTension21, mLowTension22, mLowTension23, mLowTension24, mLowTension25, mLowTension26, mLowTension27, mLowTension28, mLowTension29;

    /**
     * Computed at the start of the constructor for every commID, before the branch chain runs. It
     * is true when at least one of entries 3, 4, 5, 6 and 7 is non-zero. For example, entries 3 to
     * 7 of 0, 0, 4, 0, 0 give a count of 1 and so true, while all zeros give false. It does not
     * look at any decoded flag, and setAlarm can replace it afterwards.
     */
    public boolean isAlarm = false;//是否告警

    //----------告警信息3
    public boolean mLowTension50, mLowTension51, mLowTension52, mLowTension53;

    //----ips 温度状态
    public boolean isMixedTypeController = false;//ミシミック制御機器ないが判断する
    /**
     * isMixedTypeController above and the two flags here are decoded only for commID 5. The
     * controller flag uses a reversed test: a result of 0 from (2,0) gives true. The communication
     * and ambient temperature flags come from (3,6) and (3,7) and count either 1 or -1 as set.
     * This is the only branch in the class that tests for -1.
     */
    public boolean isCommunicationBreakdown = false;//通訊故障
    public boolean isAmbientTemperatureStatus = false;//周囲温度状態
    /**
     * An int holding a two-bit code. It stays -1 unless the commID 17 branch runs. There the
     * result from (3,4) becomes bit 0 and the result from (3,5) becomes bit 1. The shift binds
     * tighter than the OR, so results 1 and 1 give 1 | 2 = 3, and results 0 and 1 give 2.
     */
    public int isChargingStatus = -1;//充電状態
    /**
     * Set only for commID 17: isUndervoltage from (4,5) and isOvervoltage from (4,4), each true
     * only on an exact 1. These are separate from the underVoltage and overVoltage fields, which
     * the first commID list and commID 48 fill.
     */
    public boolean isUndervoltage, isOvervoltage;//低電圧高電圧

    //----電池状态 --------
    public boolean isBatteryChargeAndDischargeStatus = false;// 電池充放電状態
    /**
     * isBatteryChargeAndDischargeStatus above and the three flags here come only from commID 18,
     * at (3,2), (3,3), (3,1) and (3,0) in declaration order. The last two run downward through the
     * bits, so when adding a flag, match it to the branch code, not to the order of the
     * declarations.
     */
    public boolean isBatteryVoltageStatus = false;//電池電圧状況
    public boolean isBatteryPowerTemperatureStatus = false;//蓄電池温度状況
    public boolean isBatteryAmbientTemperatureStatus = false;//蓄電池周囲温度状況

    //---------電力状态
    public boolean isDcPowerHave1 = false;//停電1
    /**
     * isDcPowerHave1 to isDcPowerHave7 are decoded for commID 23 or 24, all from entry 4. Have1
     * reads bit 4, Have2 to Have5 read bits 0 to 3, Have6 reads bit 5 and Have7 reads bit 6. The
     * suffix number therefore does not equal the bit number.
     */
    public boolean isDcPowerHave2 = false;//販売機2
    public boolean isDcPowerHave3 = false;//充電3
    public boolean isDcPowerHave4 = false;//発電4
    public boolean isDcPowerHave5 = false;//放電5
    public boolean isDcPowerHave6 = false;//蓄電6
    public boolean isDcPowerHave7 = false;//盤内過熱故障（DO）7
    /**
     * Set in the same commID 23 or 24 branch as dcPowerRunType. It is true exactly when that value
     * is 1, and false for 0 or any other result.
     */
    public boolean isDcPowerHave10 = false;//次装置投入完了（DO）
    /**
     * Holds the raw result from (2,0) for commID 23 or 24, and 0 otherwise. So the default cannot
     * be told apart from a decoded 0.
     */
    public int dcPowerRunType = 0;//運転状態ビット

    public boolean isDcPowerIPSBusHave1 = false;//母線電圧1
    public boolean isDcPowerIPSBusHave2 = false;//母線電圧2
    /**
     * A two-bit code built as low | high << 1. For commID 23 or 24 the low bit comes from (3,5)
     * and the high bit from (3,6); for commID 19 they come from (2,0) and (2,1). The branch
     * comments give 1 as low voltage, 2 as high voltage and 3 as normal. The initial 0 is the same
     * value the comments call unknown. Example: low 1 and high 1 give 1 | 2 = 3.
     */
    public int dcPowerIPSBusValue = 0;//母線電圧値

    /**
     * The four insulation flags come only from commID 22, from positions (3,0) to (3,3) in order.
     * Each is true only on an exact 1.
     */
    public boolean isDcPowerInsulationHave1 = false; //組合絶縁0 1 合格
    public boolean isDcPowerInsulationHave2 = false; //組合絶縁1 1 合格
    public boolean isDcPowerInsulationHave3 = false; //組合絶縁2 1 合格
    public boolean isDcPowerInsulationHave4 = false; //組合絶縁3 1 合格

    //------ips 電池電圧状态
    public boolean isIPSBatteryHave1 = false;//片組低(DI) 0
    /**
     * isIPSBatteryHave1 to isIPSBatteryHave11 are filled only for commID 19. Have1 reads (0,0),
     * Have2 to Have6 read (3,0) to (3,4), Have7 reads (3,7), Have8 reads (4,0), Have9 reads (3,6),
     * and Have10 and Have11 read (4,1) and (4,2). The suffix number does not follow position
     * order.
     */
    public boolean isIPSBatteryHave2 = false;//総電圧低(DI) 1
    public boolean isIPSBatteryHave3 = false;//総電圧高(DI)2
    public boolean isIPSBatteryHave4 = false;//充電電流低(DI)3
    public boolean isIPSBatteryHave5 = false;//充電電流高(DI)4
    public boolean isIPSBatteryHave6 = false;//放電電流低(DI)5
    public boolean isIPSBatteryHave7 = false;//放電電流高 (DI)6
    public boolean isIPSBatteryHave8 = false;//蓄電池遮断継電(DI)7
    public boolean isIPSBatteryHave9 = false;//外部電池中断8
    public boolean isIPSBatteryHave10 = false;//電池組合間電圧不平衡9
    public boolean isIPSBatteryHave11 = false;//単セル間電圧不平衡10

    //--------ips ac dc ACInput有無
    public boolean ipsACInput1 = false;//組合1
    /**
     * All ten ipsACInput flags are set only for commID 25, each by a direct comparison with 1.
     * Inputs 1 and 2 use (0,0) and (0,1). The rest come in pairs sharing a bit number: odd fields
     * 3, 5, 7 and 9 read entry 3 at bits 0, 1, 3 and 5, and the following even field reads the
     * same bit of entry 5.
     */
    public boolean ipsACInput2 = false;//組合2
    public boolean ipsACInput3 = false;//異常1
    public boolean ipsACInput4 = false;//異常在籍1
    public boolean ipsACInput5 = false;//異常2
    public boolean ipsACInput6 = false;//異常在籍2
    public boolean ipsACInput7 = false;//異常3
    public boolean ipsACInput8 = false;//異常在籍3
    public boolean ipsACInput9 = false;//異常4
    public boolean ipsACInput10 = false;//異常在籍4

    //-------IPSから ups状态
    public boolean ipsUPS1 = false;//UPSS Battery Low Power
    /**
     * ipsUPS1 to ipsUPS4 are set only for commID 15, from (3,0), (3,1), (3,5) and (3,3) in that
     * order. The third and fourth fields therefore run against bit order.
     */
    public boolean ipsUPS2 = false;//UPSS Battery Bypass Mode
    public boolean ipsUPS3 = false;//UPSS Battery Internal Failure
    public boolean ipsUPS4 = false;//UPSS Battery Charger Failure
    /**
     * ipsUPS201 and ipsUPS202 are set only for commID 21, from (3,0) and (3,1). They share those
     * positions with ipsUPS1 and ipsUPS2 but are separate fields. A bean built for commID 15
     * leaves them false, and a commID 21 bean leaves ipsUPS1 to ipsUPS4 false.
     */
    public boolean ipsUPS201 = false;//UPSS Battery Low Power  配線第二组
    public boolean ipsUPS202 = false;//UPSS Battery Bypass Mode 配線第二组

    //------ホットラインTEL状态
    public boolean isHVTelecomm0 = false;
    /**
     * The 28 isHVTelecomm flags are decoded for commIDs 7 to 11 and 30 to 36. Flag 0 reads (0,2).
     * Flags 1 to 27 walk consecutive positions starting at (3,0), so flag k reads entry 3 + (k -
     * 1) / 8 at bit (k - 1) % 8. For example, flag 9 reads (4,0) and flag 27 reads (6,2).
     */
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

    //------サーモスタッドATはの接点警报状态
    public boolean isThermostatTelecomm1 = false;
    /**
     * isThermostatTelecomm1 to 7 come only from commID 107, all from entry 3, at bits 0, 1, 2, 6,
     * 3, 4 and 5 in field order. Flag 4 is the one taken from bit 6, and flags 5 to 7 shift down
     * to bits 3 to 5.
     */
    public boolean isThermostatTelecomm2 = false;
    public boolean isThermostatTelecomm3 = false;
    public boolean isThermostatTelecomm4 = false;
    public boolean isThermostatTelecomm5 = false;
    public boolean isThermostatTelecomm6 = false;
    public boolean isThermostatTelecomm7 = false;

    //-----全空調あるいは後備空調のデバイス状態
    public boolean isACTelecomm1 = false;
    /**
     * The 34 isACTelecomm flags come only from commID 105. Flag 1 reads (0,0). Flags 2 to 34 walk
     * consecutive positions from (3,0) to (7,0), so flag k reads entry 3 + (k - 2) / 8 at bit (k -
     * 2) % 8. For example, flag 10 reads (4,0) and flag 34 reads (7,0).
     */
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

    //------車両無線通信機器状态
    public boolean isParaTelecomm00 = false;
    /**
     * isParaTelecomm00 above and this flag come from (0,0) and (0,1) in the commID 38 branch.
     * Flags 1 to 5 come from entry 3 at bits 0, 1, 3, 2 and 4, so flags 3 and 4 are swapped
     * relative to bit order.
     */
    public boolean isParaTelecomm01 = false;
    public boolean isParaTelecomm1 = false;
    public boolean isParaTelecomm2 = false;
    public boolean isParaTelecomm3 = false;
    public boolean isParaTelecomm4 = false;
    public boolean isParaTelecomm5 = false;
    /**
     * An int packed by commID 38 from the results at (2,0), (2,1) and (2,2), placed into bits 0 to
     * 2. When each result is 0 or 1 the value lies in 0 to 7. For example, results 1, 0, 1 give 1
     * | 0 | 4 = 5. For every other commID it stays 0.
     */
    public int isParaTelecomm6 = 0;//運転モード
    /**
     * Packed the same way from (2,3), (2,4) and (2,5), so results 0, 1, 1 give 0 | 2 | 4 = 6. The
     * default 0 is again the same as a decoded all-zero value.
     */
    public int isParaTelecomm7 = 0;//列番A及びB

    //-----タネットの未かくてい配線状况
    public boolean isUnBaT1 = false;//リレー1
    /**
     * The 18 isUnBaT flags come only from commID 41. Flag 1 reads (0,0). Flags 2 to 18 walk from
     * (3,0) to (5,0), so flag k reads entry 3 + (k - 2) / 8 at bit (k - 2) % 8. For example, flag
     * 10 reads (4,0) and flag 18 reads (5,0).
     */
    public boolean isUnBaT2 = false;//リレー2
    public boolean isUnBaT3 = false;//リレー3
    public boolean isUnBaT4 = false;//リレー4
    public boolean isUnBaT5 = false;//リレー5
    public boolean isUnBaT6 = false;//リレー6
    public boolean isUnBaT7 = false;//リレー7
    public boolean isUnBaT8 = false;//リレー8
    public boolean isUnBaT9 = false;//リレー9
    public boolean isUnBaT10 = false;//リレー10
    public boolean isUnBaT11 = false;//リレー11
    public boolean isUnBaT12 = false;//リレー12
    public boolean isUnBaT13 = false;//リレー13
    public boolean isUnBaT14 = false;//リレー14
    public boolean isUnBaT15 = false;//リレー15
    public boolean isUnBaT16 = false;//リレー16
    public boolean isUnBaT17 = false;//リレー17
    public boolean isUnBaT18 = false;//リレー18

    //------未かくてい
    public boolean isTSF1 = false;//中部1
    /**
     * isTSF1 to isTSF8 come only from commID 39. Flag 1 reads (0,0), and flag k for k from 2 to 8
     * reads entry 3 at bit k - 2, so flag 8 reads (3,6).
     */
    public boolean isTSF2 = false;//中部2
    public boolean isTSF3 = false;//中部3
    public boolean isTSF4 = false;//中部4
    public boolean isTSF5 = false;//中部5
    public boolean isTSF6 = false;//中部6
    public boolean isTSF7 = false;//中部7
    public boolean isTSF8 = false;//中部8

    //----遥信
    public boolean isYXKG00 = false;//閉塞第1     01：表示します　正常      00  異常
    /**
     * isYXKG00, 01 and 05 are set for commIDs 43 to 47 from entry 0, at the bit given by their
     * last digit: (0,0), (0,1) and (0,5).
     */
    public boolean isYXKG01 = false;//閉塞第2
    public boolean isYXKG05 = false;//閉塞第5
    /**
     * Each isYXBJ flag names its own position: the first digit is the entry and the second is the
     * bit, so isYXBJ53 reads (5,3). All 40 come from the commID 43 to 47 branch and together cover
     * every bit of entries 3 to 7.
     */
    public boolean isYXBJ30 = false;//還付警報
    public boolean isYXBJ31 = false;//再閉鎖警報
    public boolean isYXBJ32 = false;//過電流警報
    public boolean isYXBJ33 = false;//M1トリップ警報
    public boolean isYXBJ34 = false;//ATS→N救済制Ⅰ
    public boolean isYXBJ35 = false;//ATS→N救済制Ⅱ
    public boolean isYXBJ36 = false;//272救済中警報
    public boolean isYXBJ37 = false;//ATS-P信号消失
    public boolean isYXBJ40 = false;//地上放送信号消失警報　01：表示します　正常    00  異常  以下同様
    public boolean isYXBJ41 = false;//ATS-N常用動係
    public boolean isYXBJ42 = false;//2ATS-N常用動係
    public boolean isYXBJ43 = false;//以上継電
    public boolean isYXBJ44 = false;//地上放送信号消失解除装置動
    public boolean isYXBJ45 = false;//キールーブ故障
    public boolean isYXBJ46 = false;//キー断線時入替
    public boolean isYXBJ47 = false;//車輪信号自閉失敗
    public boolean isYXBJ50 = false;//空放継電動作
    public boolean isYXBJ51 = false;//S1発電制動故障
    public boolean isYXBJ52 = false;//S2発電制動故障
    public boolean isYXBJ53 = false;//S1力行・制動接続装置故障
    public boolean isYXBJ54 = false;//S1板間定転接続装置連動故障
    public boolean isYXBJ55 = false;//S1抵抗制動故障
    public boolean isYXBJ56 = false;//S2力行・制動接続装置故障
    public boolean isYXBJ57 = false;//S2板間定転接続装置連動故障
    public boolean isYXBJ60 = false;//S1抵抗制動故障
    public boolean isYXBJ61 = false;//過速度動係解除
    public boolean isYXBJ62 = false;//車輪制御I（O）
    public boolean isYXBJ63 = false;//車輪制御II（K）
    public boolean isYXBJ64 = false;//UR過熱故障
    public boolean isYXBJ65 = false;//UR異常
    public boolean isYXBJ66 = false;//S1遮断器故障Ⅱ
    public boolean isYXBJ67 = false;//S2遮断器故障Ⅱ
    public boolean isYXBJ70 = false;//地動確認（K）
    public boolean isYXBJ71 = false;//S1人共接続装置故障
    public boolean isYXBJ72 = false;//S1人共切換装置連動故障
    public boolean isYXBJ73 = false;//S2人共接続装置故障
    public boolean isYXBJ74 = false;//S2人共切換装置連動故障
    public boolean isYXBJ75 = false;//S2保護（ＯＲ）
    public boolean isYXBJ76 = false;//盤内過熱故障230℃
    public boolean isYXBJ77 = false;//救済I投入

    /**
     * Returns the result of the constructor's entries 3 to 7 test, unless setAlarm has since
     * replaced it.
     */
    public boolean isAlarm()
    {
        return isAlarm;
    }

    /**
     * Replaces the derived flag without re-reading any bytes. After a call, isAlarm reports this
     * value whatever the decoded fields say.
     */
    public void setAlarm(boolean isAlarm)
    {
        this.isAlarm = isAlarm;
    }

    /**
     * For a commID 23 or 24 frame, this is the raw (2,0) result that also set isDcPowerHave10.
     * setDcPowerRunType below changes only this field and leaves isDcPowerHave10 as it was.
     */
    public int getDcPowerRunType()
    {
        return dcPowerRunType;
    }

    /**
     * Stores any int. The constructor compares the value with 1 only while decoding, so later
     * writes through this setter have no further effect.
     */
    public void setDcPowerRunType(int dcPowerRunType)
    {
        this.dcPowerRunType = dcPowerRunType;
    }

    /**
     * Returns the packed two-bit bus voltage code. For example, results 0 and 1 give 0 | 1 << 1 =
     * 2.
     */
    public int getDcPowerIPSBusValue()
    {
        return dcPowerIPSBusValue;
    }

    /**
     * Stores any int, without limiting it to the 0 to 3 range the constructor produces.
     */
    public void setDcPowerIPSBusValue(int dcPowerIPSBusValue)
    {
        this.dcPowerIPSBusValue = dcPowerIPSBusValue;
    }

    /**
     * Returns -1 when no commID 17 frame decoded the charging bits, otherwise the packed value
     * from 0 to 3.
     */
    public int getIsChargingStatus()
    {
        return isChargingStatus;
    }

    /**
     * Writes the field directly. Passing -1 makes the bean look as if no commID 17 decoding
     * happened.
     */
    public void setIsChargingStatus(int isChargingStatus)
    {
        this.isChargingStatus = isChargingStatus;
    }

    /**
     * The isHVTelecomm accessors below read and write the public fields directly. Flag 0 is the
     * only one taken from entry 0.
     */
    public boolean isHVTelecomm0()
    {
        return isHVTelecomm0;
    }

    /**
     * Changes only this field; isAlarm is not recomputed.
     */
    public void setHVTelecomm0(boolean HVTelecomm0)
    {
        isHVTelecomm0 = HVTelecomm0;
    }

    public boolean isHVTelecomm1()
    {
        return isHVTelecomm1;
    }

    public void setHVTelecomm1(boolean HVTelecomm1)
    {
        isHVTelecomm1 = HVTelecomm1;
    }

    public boolean isHVTelecomm2()
    {
        return isHVTelecomm2;
    }

    public void setHVTelecomm2(boolean HVTelecomm2)
    {
        isHVTelecomm2 = HVTelecomm2;
    }

    public boolean isHVTelecomm3()
    {
        return isHVTelecomm3;
    }

    public void setHVTelecomm3(boolean HVTelecomm3)
    {
        isHVTelecomm3 = HVTelecomm3;
    }

    public boolean isHVTelecomm4()
    {
        return isHVTelecomm4;
    }

    public void setHVTelecomm4(boolean HVTelecomm4)
    {
        isHVTelecomm4 = HVTelecomm4;
    }

    public boolean isHVTelecomm5()
    {
        return isHVTelecomm5;
    }

    public void setHVTelecomm5(boolean HVTelecomm5)
    {
        isHVTelecomm5 = HVTelecomm5;
    }

    public boolean isHVTelecomm6()
    {
        return isHVTelecomm6;
    }

    public void setHVTelecomm6(boolean HVTelecomm6)
    {
        isHVTelecomm6 = HVTelecomm6;
    }

    public boolean isHVTelecomm7()
    {
        return isHVTelecomm7;
    }

    public void setHVTelecomm7(boolean HVTelecomm7)
    {
        isHVTelecomm7 = HVTelecomm7;
    }

    public boolean isHVTelecomm8()
    {
        return isHVTelecomm8;
    }

    public void setHVTelecomm8(boolean HVTelecomm8)
    {
        isHVTelecomm8 = HVTelecomm8;
    }

    public boolean isHVTelecomm9()
    {
        return isHVTelecomm9;
    }

    public void setHVTelecomm9(boolean HVTelecomm9)
    {
        isHVTelecomm9 = HVTelecomm9;
    }

    /**
     * From flag 9 onward the values come from entry 4, as the position formula on the field
     * declarations shows.
     */
    public boolean isHVTelecomm10()
    {
        return isHVTelecomm10;
    }

    public void setHVTelecomm10(boolean HVTelecomm10)
    {
        isHVTelecomm10 = HVTelecomm10;
    }

    public boolean isHVTelecomm11()
    {
        return isHVTelecomm11;
    }

    public void setHVTelecomm11(boolean HVTelecomm11)
    {
        isHVTelecomm11 = HVTelecomm11;
    }

    public boolean isHVTelecomm12()
    {
        return isHVTelecomm12;
    }

    public void setHVTelecomm12(boolean HVTelecomm12)
    {
        isHVTelecomm12 = HVTelecomm12;
    }

    public boolean isHVTelecomm13()
    {
        return isHVTelecomm13;
    }

    public void setHVTelecomm13(boolean HVTelecomm13)
    {
        isHVTelecomm13 = HVTelecomm13;
    }

    public boolean isHVTelecomm14()
    {
        return isHVTelecomm14;
    }

    public void setHVTelecomm14(boolean HVTelecomm14)
    {
        isHVTelecomm14 = HVTelecomm14;
    }

    public boolean isHVTelecomm15()
    {
        return isHVTelecomm15;
    }

    public void setHVTelecomm15(boolean HVTelecomm15)
    {
        isHVTelecomm15 = HVTelecomm15;
    }

    public boolean isHVTelecomm16()
    {
        return isHVTelecomm16;
    }

    public void setHVTelecomm16(boolean HVTelecomm16)
    {
        isHVTelecomm16 = HVTelecomm16;
    }

    public boolean isHVTelecomm17()
    {
        return isHVTelecomm17;
    }

    public void setHVTelecomm17(boolean HVTelecomm17)
    {
        isHVTelecomm17 = HVTelecomm17;
    }

    /**
     * Flag 17 is the first decoded from entry 5, and flag 25 the first from entry 6.
     */
    public boolean isHVTelecomm18()
    {
        return isHVTelecomm18;
    }

    public void setHVTelecomm18(boolean HVTelecomm18)
    {
        isHVTelecomm18 = HVTelecomm18;
    }

    public boolean isHVTelecomm19()
    {
        return isHVTelecomm19;
    }

    public void setHVTelecomm19(boolean HVTelecomm19)
    {
        isHVTelecomm19 = HVTelecomm19;
    }

    public boolean isHVTelecomm20()
    {
        return isHVTelecomm20;
    }

    public void setHVTelecomm20(boolean HVTelecomm20)
    {
        isHVTelecomm20 = HVTelecomm20;
    }

    public boolean isHVTelecomm21()
    {
        return isHVTelecomm21;
    }

    public void setHVTelecomm21(boolean HVTelecomm21)
    {
        isHVTelecomm21 = HVTelecomm21;
    }

    public boolean isHVTelecomm22()
    {
        return isHVTelecomm22;
    }

    public void setHVTelecomm22(boolean HVTelecomm22)
    {
        isHVTelecomm22 = HVTelecomm22;
    }

    public boolean isHVTelecomm23()
    {
        return isHVTelecomm23;
    }

    public void setHVTelecomm23(boolean HVTelecomm23)
    {
        isHVTelecomm23 = HVTelecomm23;
    }

    public boolean isHVTelecomm24()
    {
        return isHVTelecomm24;
    }

    public void setHVTelecomm24(boolean HVTelecomm24)
    {
        isHVTelecomm24 = HVTelecomm24;
    }

    public boolean isHVTelecomm25()
    {
        return isHVTelecomm25;
    }

    public void setHVTelecomm25(boolean HVTelecomm25)
    {
        isHVTelecomm25 = HVTelecomm25;
    }

    public boolean isHVTelecomm26()
    {
        return isHVTelecomm26;
    }

    public void setHVTelecomm26(boolean HVTelecomm26)
    {
        isHVTelecomm26 = HVTelecomm26;
    }

    public boolean isHVTelecomm27()
    {
        return isHVTelecomm27;
    }

    public void setHVTelecomm27(boolean HVTelecomm27)
    {
        isHVTelecomm27 = HVTelecomm27;
    }

    /**
     * Accessors for the commID 107 flags. The number in each name follows field order, not bit
     * order, so flag 4 carries bit 6.
     */
    public boolean isThermostatTelecomm1()
    {
        return isThermostatTelecomm1;
    }

    public void setThermostatTelecomm1(boolean thermostatTelecomm1)
    {
        isThermostatTelecomm1 = thermostatTelecomm1;
    }

    public boolean isThermostatTelecomm2()
    {
        return isThermostatTelecomm2;
    }

    public void setThermostatTelecomm2(boolean thermostatTelecomm2)
    {
        isThermostatTelecomm2 = thermostatTelecomm2;
    }

    public boolean isThermostatTelecomm3()
    {
        return isThermostatTelecomm3;
    }

    public void setThermostatTelecomm3(boolean thermostatTelecomm3)
    {
        isThermostatTelecomm3 = thermostatTelecomm3;
    }

    public boolean isThermostatTelecomm4()
    {
        return isThermostatTelecomm4;
    }

    public void setThermostatTelecomm4(boolean thermostatTelecomm4)
    {
        isThermostatTelecomm4 = thermostatTelecomm4;
    }

    public boolean isThermostatTelecomm5()
    {
        return isThermostatTelecomm5;
    }

    public void setThermostatTelecomm5(boolean thermostatTelecomm5)
    {
        isThermostatTelecomm5 = thermostatTelecomm5;
    }

    public boolean isThermostatTelecomm6()
    {
        return isThermostatTelecomm6;
    }

    public void setThermostatTelecomm6(boolean thermostatTelecomm6)
    {
        isThermostatTelecomm6 = thermostatTelecomm6;
    }

    public boolean isThermostatTelecomm7()
    {
        return isThermostatTelecomm7;
    }

    public void setThermostatTelecomm7(boolean thermostatTelecomm7)
    {
        isThermostatTelecomm7 = thermostatTelecomm7;
    }

    /**
     * Accessors for the 34 commID 105 flags. The formula on the field declarations maps each
     * number to its entry and bit.
     */
    public boolean isACTelecomm1()
    {
        return isACTelecomm1;
    }

    public void setACTelecomm1(boolean ACTelecomm1)
    {
        isACTelecomm1 = ACTelecomm1;
    }

    public boolean isACTelecomm2()
    {
        return isACTelecomm2;
    }

    public void setACTelecomm2(boolean ACTelecomm2)
    {
        isACTelecomm2 = ACTelecomm2;
    }

    public boolean isACTelecomm3()
    {
        return isACTelecomm3;
    }

    public void setACTelecomm3(boolean ACTelecomm3)
    {
        isACTelecomm3 = ACTelecomm3;
    }

    public boolean isACTelecomm4()
    {
        return isACTelecomm4;
    }

    public void setACTelecomm4(boolean ACTelecomm4)
    {
        isACTelecomm4 = ACTelecomm4;
    }

    public boolean isACTelecomm5()
    {
        return isACTelecomm5;
    }

    public void setACTelecomm5(boolean ACTelecomm5)
    {
        isACTelecomm5 = ACTelecomm5;
    }

    public boolean isACTelecomm6()
    {
        return isACTelecomm6;
    }

    public void setACTelecomm6(boolean ACTelecomm6)
    {
        isACTelecomm6 = ACTelecomm6;
    }

    public boolean isACTelecomm7()
    {
        return isACTelecomm7;
    }

    public void setACTelecomm7(boolean ACTelecomm7)
    {
        isACTelecomm7 = ACTelecomm7;
    }

    public boolean isACTelecomm8()
    {
        return isACTelecomm8;
    }

    public void setACTelecomm8(boolean ACTelecomm8)
    {
        isACTelecomm8 = ACTelecomm8;
    }

    public boolean isACTelecomm9()
    {
        return isACTelecomm9;
    }

    public void setACTelecomm9(boolean ACTelecomm9)
    {
        isACTelecomm9 = ACTelecomm9;
    }

    public boolean isACTelecomm10()
    {
        return isACTelecomm10;
    }

    public void setACTelecomm10(boolean ACTelecomm10)
    {
        isACTelecomm10 = ACTelecomm10;
    }

    public boolean isACTelecomm11()
    {
        return isACTelecomm11;
    }

    public void setACTelecomm11(boolean ACTelecomm11)
    {
        isACTelecomm11 = ACTelecomm11;
    }

    public boolean isACTelecomm12()
    {
        return isACTelecomm12;
    }

    public void setACTelecomm12(boolean ACTelecomm12)
    {
        isACTelecomm12 = ACTelecomm12;
    }

    public boolean isACTelecomm13()
    {
        return isACTelecomm13;
    }

    public void setACTelecomm13(boolean ACTelecomm13)
    {
        isACTelecomm13 = ACTelecomm13;
    }

    public boolean isACTelecomm14()
    {
        return isACTelecomm14;
    }

    public void setACTelecomm14(boolean ACTelecomm14)
    {
        isACTelecomm14 = ACTelecomm14;
    }

    public boolean isACTelecomm15()
    {
        return isACTelecomm15;
    }

    public void setACTelecomm15(boolean ACTelecomm15)
    {
        isACTelecomm15 = ACTelecomm15;
    }

    public boolean isACTelecomm16()
    {
        return isACTelecomm16;
    }

    public void setACTelecomm16(boolean ACTelecomm16)
    {
        isACTelecomm16 = ACTelecomm16;
    }

    public boolean isACTelecomm17()
    {
        return isACTelecomm17;
    }

    public void setACTelecomm17(boolean ACTelecomm17)
    {
        isACTelecomm17 = ACTelecomm17;
    }

    public boolean isACTelecomm18()
    {
        return isACTelecomm18;
    }

    public void setACTelecomm18(boolean ACTelecomm18)
    {
        isACTelecomm18 = ACTelecomm18;
    }

    public boolean isACTelecomm19()
    {
        return isACTelecomm19;
    }

    public void setACTelecomm19(boolean ACTelecomm19)
    {
        isACTelecomm19 = ACTelecomm19;
    }

    public boolean isACTelecomm20()
    {
        return isACTelecomm20;
    }

    public void setACTelecomm20(boolean ACTelecomm20)
    {
        isACTelecomm20 = ACTelecomm20;
    }

    public boolean isACTelecomm21()
    {
        return isACTelecomm21;
    }

    public void setACTelecomm21(boolean ACTelecomm21)
    {
        isACTelecomm21 = ACTelecomm21;
    }

    public boolean isACTelecomm22()
    {
        return isACTelecomm22;
    }

    public void setACTelecomm22(boolean ACTelecomm22)
    {
        isACTelecomm22 = ACTelecomm22;
    }

    public boolean isACTelecomm23()
    {
        return isACTelecomm23;
    }

    public void setACTelecomm23(boolean ACTelecomm23)
    {
        isACTelecomm23 = ACTelecomm23;
    }

    public boolean isACTelecomm24()
    {
        return isACTelecomm24;
    }

    public void setACTelecomm24(boolean ACTelecomm24)
    {
        isACTelecomm24 = ACTelecomm24;
    }

    public boolean isACTelecomm25()
    {
        return isACTelecomm25;
    }

    public void setACTelecomm25(boolean ACTelecomm25)
    {
        isACTelecomm25 = ACTelecomm25;
    }

    public boolean isACTelecomm26()
    {
        return isACTelecomm26;
    }

    public void setACTelecomm26(boolean ACTelecomm26)
    {
        isACTelecomm26 = ACTelecomm26;
    }

    public boolean isACTelecomm27()
    {
        return isACTelecomm27;
    }

    public void setACTelecomm27(boolean ACTelecomm27)
    {
        isACTelecomm27 = ACTelecomm27;
    }

    public boolean isACTelecomm28()
    {
        return isACTelecomm28;
    }

    public void setACTelecomm28(boolean ACTelecomm28)
    {
        isACTelecomm28 = ACTelecomm28;
    }

    public boolean isACTelecomm29()
    {
        return isACTelecomm29;
    }

    public void setACTelecomm29(boolean ACTelecomm29)
    {
        isACTelecomm29 = ACTelecomm29;
    }

    public boolean isACTelecomm30()
    {
        return isACTelecomm30;
    }

    public void setACTelecomm30(boolean ACTelecomm30)
    {
        isACTelecomm30 = ACTelecomm30;
    }

    public boolean isACTelecomm31()
    {
        return isACTelecomm31;
    }

    public void setACTelecomm31(boolean ACTelecomm31)
    {
        isACTelecomm31 = ACTelecomm31;
    }

    public boolean isACTelecomm32()
    {
        return isACTelecomm32;
    }

    public void setACTelecomm32(boolean ACTelecomm32)
    {
        isACTelecomm32 = ACTelecomm32;
    }

    public boolean isACTelecomm33()
    {
        return isACTelecomm33;
    }

    public void setACTelecomm33(boolean ACTelecomm33)
    {
        isACTelecomm33 = ACTelecomm33;
    }

    /**
     * Flag 34 is the only AC flag taken from entry 7.
     */
    public boolean isACTelecomm34()
    {
        return isACTelecomm34;
    }

    public void setACTelecomm34(boolean ACTelecomm34)
    {
        isACTelecomm34 = ACTelecomm34;
    }

    /**
     * Accessors for the commID 38 flags. The 00 and 01 variants hold the two entry 0 results.
     */
    public boolean isParaTelecomm00()
    {
        return isParaTelecomm00;
    }

    public void setParaTelecomm00(boolean paraTelecomm00)
    {
        isParaTelecomm00 = paraTelecomm00;
    }

    public boolean isParaTelecomm01()
    {
        return isParaTelecomm01;
    }

    public void setParaTelecomm01(boolean paraTelecomm01)
    {
        isParaTelecomm01 = paraTelecomm01;
    }

    public boolean isParaTelecomm1()
    {
        return isParaTelecomm1;
    }

    public void setParaTelecomm1(boolean paraTelecomm1)
    {
        isParaTelecomm1 = paraTelecomm1;
    }

    public boolean isParaTelecomm2()
    {
        return isParaTelecomm2;
    }

    public void setParaTelecomm2(boolean paraTelecomm2)
    {
        isParaTelecomm2 = paraTelecomm2;
    }

    /**
     * Flag 3 reads bit 3 and flag 4 reads bit 2 of entry 3, so their accessors are not in bit
     * order.
     */
    public boolean isParaTelecomm3()
    {
        return isParaTelecomm3;
    }

    public void setParaTelecomm3(boolean paraTelecomm3)
    {
        isParaTelecomm3 = paraTelecomm3;
    }

    public boolean isParaTelecomm4()
    {
        return isParaTelecomm4;
    }

    public void setParaTelecomm4(boolean paraTelecomm4)
    {
        isParaTelecomm4 = paraTelecomm4;
    }

    public boolean isParaTelecomm5()
    {
        return isParaTelecomm5;
    }

    public void setParaTelecomm5(boolean paraTelecomm5)
    {
        isParaTelecomm5 = paraTelecomm5;
    }

    /**
     * Returns the three-bit packed value from commID 38, or 0 when another commID built the bean.
     */
    public int getIsParaTelecomm6()
    {
        return isParaTelecomm6;
    }

    public void setIsParaTelecomm6(int isParaTelecomm6)
    {
        this.isParaTelecomm6 = isParaTelecomm6;
    }

    /**
     * Returns the second three-bit packed value from commID 38, built from bits 3 to 5 of entry 2.
     */
    public int getIsParaTelecomm7()
    {
        return isParaTelecomm7;
    }

    public void setIsParaTelecomm7(int isParaTelecomm7)
    {
        this.isParaTelecomm7 = isParaTelecomm7;
    }


    /**
     * Accessors for the commID 19 flags taken from (4,1) and (4,2). The other nine IPS battery
     * accessors appear further down.
     */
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
     * Accessors for the commID 14 ATS flags. Setters change single flags with no cross-checks
     * between them.
     */
    public boolean isATSAlert()
    {
        return isATSAlert;
    }

    public void setATSAlert(boolean ATSAlert)
    {
        isATSAlert = ATSAlert;
    }

    public boolean isATSSwitchOn()
    {
        return isATSSwitchOn;
    }

    public void setATSSwitchOn(boolean ATSSwitchOn)
    {
        isATSSwitchOn = ATSSwitchOn;
    }

    public boolean isATSSwitchOff()
    {
        return isATSSwitchOff;
    }

    public void setATSSwitchOff(boolean ATSSwitchOff)
    {
        isATSSwitchOff = ATSSwitchOff;
    }

    public boolean isATSSwitchConversion()
    {
        return isATSSwitchConversion;
    }

    public void setATSSwitchConversion(boolean ATSSwitchConversion)
    {
        isATSSwitchConversion = ATSSwitchConversion;
    }

    /**
     * These two state flags and the three byte values below are decoded together, in the commID 4
     * branch alone.
     */
    public boolean isDeviceState()
    {
        return isDeviceState;
    }

    public void setDeviceState(boolean deviceState)
    {
        isDeviceState = deviceState;
    }

    public boolean isVoltageState()
    {
        return isVoltageState;
    }

    public void setVoltageState(boolean voltageState)
    {
        isVoltageState = voltageState;
    }

    /**
     * Returns -1 or a value from 0 to 7. Callers can use the sign to tell whether commID 4
     * decoding took place.
     */
    public int getStateInfoByte()
    {
        return stateInfoByte;
    }

    /**
     * Accepts any int, so a caller can store values outside the 0 to 7 range the constructor
     * produces.
     */
    public void setStateInfoByte(int stateInfoByte)
    {
        this.stateInfoByte = stateInfoByte;
    }

    /**
     * Returns -1 or the low nibble of entry 0, from 0 to 15.
     */
    public int getStartOnReasonByte()
    {
        return startOnReasonByte;
    }

    public void setStartOnReasonByte(int startOnReasonByte)
    {
        this.startOnReasonByte = startOnReasonByte;
    }

    /**
     * Returns -1 or the high nibble of entry 0, from 0 to 15.
     */
    public int getStopReasonByte()
    {
        return stopReasonByte;
    }

    public void setStopReasonByte(int stopReasonByte)
    {
        this.stopReasonByte = stopReasonByte;
    }

    /**
     * The phase accessors keep the lower-case letter right after is or set so they match the field
     * names exactly. Renaming a field therefore means renaming both accessors.
     */
    public boolean isaPhaseCurrentWarning()
    {
        return aPhaseCurrentWarning;
    }

    public void setaPhaseCurrentWarning(boolean aPhaseCurrentWarning)
    {
        this.aPhaseCurrentWarning = aPhaseCurrentWarning;
    }

    public boolean isbPhaseCurrentWarning()
    {
        return bPhaseCurrentWarning;
    }

    public void setbPhaseCurrentWarning(boolean bPhaseCurrentWarning)
    {
        this.bPhaseCurrentWarning = bPhaseCurrentWarning;
    }

    public boolean iscPhaseCurrentWarning()
    {
        return cPhaseCurrentWarning;
    }

    public void setcPhaseCurrentWarning(boolean cPhaseCurrentWarning)
    {
        this.cPhaseCurrentWarning = cPhaseCurrentWarning;
    }

    public boolean isaPhaseCurrentAlarm()
    {
        return aPhaseCurrentAlarm;
    }

    public void setaPhaseCurrentAlarm(boolean aPhaseCurrentAlarm)
    {
        this.aPhaseCurrentAlarm = aPhaseCurrentAlarm;
    }

    public boolean isbPhaseCurrentAlarm()
    {
        return bPhaseCurrentAlarm;
    }

    public void setbPhaseCurrentAlarm(boolean bPhaseCurrentAlarm)
    {
        this.bPhaseCurrentAlarm = bPhaseCurrentAlarm;
    }

    public boolean iscPhaseCurrentAlarm()
    {
        return cPhaseCurrentAlarm;
    }

    public void setcPhaseCurrentAlarm(boolean cPhaseCurrentAlarm)
    {
        this.cPhaseCurrentAlarm = cPhaseCurrentAlarm;
    }

    /**
     * Reflects (4,2) for the first commID list and (3,3) for commID 48.
     */
    public boolean isOverVoltage()
    {
        return overVoltage;
    }

    public void setOverVoltage(boolean overVoltage)
    {
        this.overVoltage = overVoltage;
    }

    public boolean isUnderVoltage()
    {
        return underVoltage;
    }

    public void setUnderVoltage(boolean underVoltage)
    {
        this.underVoltage = underVoltage;
    }

    public boolean isPhaseLoss()
    {
        return phaseLoss;
    }

    public void setPhaseLoss(boolean phaseLoss)
    {
        this.phaseLoss = phaseLoss;
    }

    /**
     * temp1 to temp3 are set only by the first commID list: temp1 at the top of entry 3, temp2 and
     * temp3 at the bottom of entry 4.
     */
    public boolean isTemp1()
    {
        return temp1;
    }

    public void setTemp1(boolean temp1)
    {
        this.temp1 = temp1;
    }

    public boolean isTemp2()
    {
        return temp2;
    }

    public void setTemp2(boolean temp2)
    {
        this.temp2 = temp2;
    }

    public boolean isTemp3()
    {
        return temp3;
    }

    public void setTemp3(boolean temp3)
    {
        this.temp3 = temp3;
    }

    /**
     * The B and C voltage and phase-loss accessors cover values decoded only by the first commID
     * list.
     */
    public boolean isOverVoltageB()
    {
        return overVoltageB;
    }

    public void setOverVoltageB(boolean overVoltageB)
    {
        this.overVoltageB = overVoltageB;
    }

    public boolean isOverVoltageC()
    {
        return overVoltageC;
    }

    public void setOverVoltageC(boolean overVoltageC)
    {
        this.overVoltageC = overVoltageC;
    }

    public boolean isUnderVoltageB()
    {
        return underVoltageB;
    }

    public void setUnderVoltageB(boolean underVoltageB)
    {
        this.underVoltageB = underVoltageB;
    }

    public boolean isUnderVoltageC()
    {
        return underVoltageC;
    }

    public void setUnderVoltageC(boolean underVoltageC)
    {
        this.underVoltageC = underVoltageC;
    }

    public boolean isPhaseLossB()
    {
        return phaseLossB;
    }

    public void setPhaseLossB(boolean phaseLossB)
    {
        this.phaseLossB = phaseLossB;
    }

    public boolean isPhaseLossC()
    {
        return phaseLossC;
    }

    public void setPhaseLossC(boolean phaseLossC)
    {
        this.phaseLossC = phaseLossC;
    }

    /**
     * The frequency flags are shared by the first commID list and commID 48, each branch using its
     * own positions.
     */
    public boolean isOverFrequency()
    {
        return overFrequency;
    }

    public void setOverFrequency(boolean overFrequency)
    {
        this.overFrequency = overFrequency;
    }

    public boolean isUnderFrequency()
    {
        return underFrequency;
    }

    public void setUnderFrequency(boolean underFrequency)
    {
        this.underFrequency = underFrequency;
    }

    /**
     * mLowTension50 to 53 come only from the first commID list, at (5,5), (5,6), (5,7) and (6,0).
     */
    public boolean ismLowTension50()
    {
        return mLowTension50;
    }

    public void setmLowTension50(boolean mLowTension50)
    {
        this.mLowTension50 = mLowTension50;
    }

    public boolean ismLowTension51()
    {
        return mLowTension51;
    }

    public void setmLowTension51(boolean mLowTension51)
    {
        this.mLowTension51 = mLowTension51;
    }

    public boolean ismLowTension52()
    {
        return mLowTension52;
    }

    public void setmLowTension52(boolean mLowTension52)
    {
        this.mLowTension52 = mLowTension52;
    }

    public boolean ismLowTension53()
    {
        return mLowTension53;
    }

    public void setmLowTension53(boolean mLowTension53)
    {
        this.mLowTension53 = mLowTension53;
    }

    /**
     * mLowTension21 to 29 come from entries 0 and 1 in the first commID list, outside the range
     * the isAlarm count checks.
     */
    public boolean ismLowTension21()
    {
        return mLowTension21;
    }

    public void setmLowTension21(boolean mLowTension21)
    {
        this.mLowTension21 = mLowTension21;
    }

    public boolean ismLowTension22()
    {
        return mLowTension22;
    }

    public void setmLowTension22(boolean mLowTension22)
    {
        this.mLowTension22 = mLowTension22;
    }

    public boolean ismLowTension23()
    {
        return mLowTension23;
    }

    public void setmLowTension23(boolean mLowTension23)
    {
        this.mLowTension23 = mLowTension23;
    }

    public boolean ismLowTension24()
    {
        return mLowTension24;
    }

    public void setmLowTension24(boolean mLowTension24)
    {
        this.mLowTension24 = mLowTension24;
    }

    public boolean ismLowTension25()
    {
        return mLowTension25;
    }

    public void setmLowTension25(boolean mLowTension25)
    {
        this.mLowTension25 = mLowTension25;
    }

    public boolean ismLowTension26()
    {
        return mLowTension26;
    }

    public void setmLowTension26(boolean mLowTension26)
    {
        this.mLowTension26 = mLowTension26;
    }

    public boolean ismLowTension27()
    {
        return mLowTension27;
    }

    public void setmLowTension27(boolean mLowTension27)
    {
        this.mLowTension27 = mLowTension27;
    }

    public boolean ismLowTension28()
    {
        return mLowTension28;
    }

    public void setmLowTension28(boolean mLowTension28)
    {
        this.mLowTension28 = mLowTension28;
    }

    public boolean ismLowTension29()
    {
        return mLowTension29;
    }

    public void setmLowTension29(boolean mLowTension29)
    {
        this.mLowTension29 = mLowTension29;
    }

    /**
     * Set only by commID 14, where any non-zero result counts as on.
     */
    public boolean isOneRoadOn()
    {
        return isOneRoadOn;
    }

    public void setOneRoadOn(boolean oneRoadOn)
    {
        isOneRoadOn = oneRoadOn;
    }

    public boolean isTwoRoadOn()
    {
        return isTwoRoadOn;
    }

    public void setTwoRoadOn(boolean twoRoadOn)
    {
        isTwoRoadOn = twoRoadOn;
    }

    /**
     * Returns true when the result at (0,0) was 0 in the first commID list, commID 26 or commID
     * 48.
     */
    public boolean isSwitchOpening()
    {
        return isSwitchOpening;
    }

    public void setSwitchOpening(boolean switchOpening)
    {
        isSwitchOpening = switchOpening;
    }

    public boolean isTrip()
    {
        return isTrip;
    }

    public void setTrip(boolean trip)
    {
        isTrip = trip;
    }

    /**
     * This getter and isIs24vFireInfo below both return the same field, so either can be used.
     * Both reflect setIs24vFireInfo.
     */
    public boolean is24vFireInfo()
    {
        return is24vFireInfo;
    }

    public boolean isIs24vFireInfo()
    {
        return is24vFireInfo;
    }

    public void setIs24vFireInfo(boolean is24vFireInfo)
    {
        this.is24vFireInfo = is24vFireInfo;
    }

    /**
     * Returns true when the commID 5 result at (2,0) was 0.
     */
    public boolean isMixedTypeController()
    {
        return isMixedTypeController;
    }

    public void setMixedTypeController(boolean mixedTypeController)
    {
        isMixedTypeController = mixedTypeController;
    }

    /**
     * True for a commID 5 result of 1 or -1 at (3,6).
     */
    public boolean isCommunicationBreakdown()
    {
        return isCommunicationBreakdown;
    }

    public void setCommunicationBreakdown(boolean communicationBreakdown)
    {
        isCommunicationBreakdown = communicationBreakdown;
    }

    /**
     * True for a commID 5 result of 1 or -1 at (3,7).
     */
    public boolean isAmbientTemperatureStatus()
    {
        return isAmbientTemperatureStatus;
    }

    public void setAmbientTemperatureStatus(boolean ambientTemperatureStatus)
    {
        isAmbientTemperatureStatus = ambientTemperatureStatus;
    }

    /**
     * Set only for commID 17, from (4,5). It is independent of isUnderVoltage, which has a capital
     * V.
     */
    public boolean isUndervoltage()
    {
        return isUndervoltage;
    }

    public void setUndervoltage(boolean undervoltage)
    {
        isUndervoltage = undervoltage;
    }

    public boolean isOvervoltage()
    {
        return isOvervoltage;
    }

    public void setOvervoltage(boolean overvoltage)
    {
        isOvervoltage = overvoltage;
    }

    /**
     * The four battery status accessors cover the commID 18 flags read from entry 3.
     */
    public boolean isBatteryChargeAndDischargeStatus()
    {
        return isBatteryChargeAndDischargeStatus;
    }

    public void setBatteryChargeAndDischargeStatus(boolean batteryChargeAndDischargeStatus)
    {
        isBatteryChargeAndDischargeStatus = batteryChargeAndDischargeStatus;
    }


    public boolean isBatteryVoltageStatus()
    {
        return isBatteryVoltageStatus;
    }

    public void setBatteryVoltageStatus(boolean batteryVoltageStatus)
    {
        isBatteryVoltageStatus = batteryVoltageStatus;
    }

    public boolean isBatteryPowerTemperatureStatus()
    {
        return isBatteryPowerTemperatureStatus;
    }

    public void setBatteryPowerTemperatureStatus(boolean batteryPowerTemperatureStatus)
    {
        isBatteryPowerTemperatureStatus = batteryPowerTemperatureStatus;
    }

    public boolean isBatteryAmbientTemperatureStatus()
    {
        return isBatteryAmbientTemperatureStatus;
    }

    public void setBatteryAmbientTemperatureStatus(boolean batteryAmbientTemperatureStatus)
    {
        isBatteryAmbientTemperatureStatus = batteryAmbientTemperatureStatus;
    }

    /**
     * Accessors for the commID 23 and 24 DI flags, all from entry 4. Have1 carries bit 4, not bit
     * 0.
     */
    public boolean isDcPowerHave1()
    {
        return isDcPowerHave1;
    }

    public void setDcPowerHave1(boolean isDcPowerHave1)
    {
        this.isDcPowerHave1 = isDcPowerHave1;
    }

    public boolean isDcPowerHave2()
    {
        return isDcPowerHave2;
    }

    public void setDcPowerHave2(boolean isDcPowerHave2)
    {
        this.isDcPowerHave2 = isDcPowerHave2;
    }

    public boolean isDcPowerHave3()
    {
        return isDcPowerHave3;
    }

    public void setDcPowerHave3(boolean isDcPowerHave3)
    {
        this.isDcPowerHave3 = isDcPowerHave3;
    }

    public boolean isDcPowerHave4()
    {
        return isDcPowerHave4;
    }

    public void setDcPowerHave4(boolean isDcPowerHave4)
    {
        this.isDcPowerHave4 = isDcPowerHave4;
    }

    public boolean isDcPowerHave5()
    {
        return isDcPowerHave5;
    }

    public void setDcPowerHave5(boolean isDcPowerHave5)
    {
        this.isDcPowerHave5 = isDcPowerHave5;
    }

    public boolean isDcPowerHave6()
    {
        return isDcPowerHave6;
    }

    public void setDcPowerHave6(boolean isDcPowerHave6)
    {
        this.isDcPowerHave6 = isDcPowerHave6;
    }

    public boolean isDcPowerHave7()
    {
        return isDcPowerHave7;
    }

    public void setDcPowerHave7(boolean isDcPowerHave7)
    {
        this.isDcPowerHave7 = isDcPowerHave7;
    }

    /**
     * Not recomputed from dcPowerRunType, so after either setter is used the two can disagree.
     */
    public boolean isDcPowerHave10()
    {
        return isDcPowerHave10;
    }

    public void setDcPowerHave10(boolean dcPowerHave10)
    {
        isDcPowerHave10 = dcPowerHave10;
    }

    /**
     * Accessors for the commID 22 insulation flags, positions (3,0) to (3,3).
     */
    public boolean isDcPowerInsulationHave1()
    {
        return isDcPowerInsulationHave1;
    }

    public void setDcPowerInsulationHave1(boolean isDcPowerInsulationHave1)
    {
        this.isDcPowerInsulationHave1 = isDcPowerInsulationHave1;
    }

    public boolean isDcPowerInsulationHave2()
    {
        return isDcPowerInsulationHave2;
    }

    public void setDcPowerInsulationHave2(boolean isDcPowerInsulationHave2)
    {
        this.isDcPowerInsulationHave2 = isDcPowerInsulationHave2;
    }

    public boolean isDcPowerInsulationHave3()
    {
        return isDcPowerInsulationHave3;
    }

    public void setDcPowerInsulationHave3(boolean isDcPowerInsulationHave3)
    {
        this.isDcPowerInsulationHave3 = isDcPowerInsulationHave3;
    }

    public boolean isDcPowerInsulationHave4()
    {
        return isDcPowerInsulationHave4;
    }

    public void setDcPowerInsulationHave4(boolean isDcPowerInsulationHave4)
    {
        this.isDcPowerInsulationHave4 = isDcPowerInsulationHave4;
    }

    /**
     * Accessors for the commID 19 flags. Have1 is the only one from entry 0.
     */
    public boolean isIPSBatteryHave1()
    {
        return isIPSBatteryHave1;
    }

    public void setIPSBatteryHave1(boolean IPSBatteryHave1)
    {
        isIPSBatteryHave1 = IPSBatteryHave1;
    }

    public boolean isIPSBatteryHave2()
    {
        return isIPSBatteryHave2;
    }

    public void setIPSBatteryHave2(boolean IPSBatteryHave2)
    {
        isIPSBatteryHave2 = IPSBatteryHave2;
    }

    public boolean isIPSBatteryHave3()
    {
        return isIPSBatteryHave3;
    }

    public void setIPSBatteryHave3(boolean IPSBatteryHave3)
    {
        isIPSBatteryHave3 = IPSBatteryHave3;
    }

    public boolean isIPSBatteryHave4()
    {
        return isIPSBatteryHave4;
    }

    public void setIPSBatteryHave4(boolean IPSBatteryHave4)
    {
        isIPSBatteryHave4 = IPSBatteryHave4;
    }

    public boolean isIPSBatteryHave5()
    {
        return isIPSBatteryHave5;
    }

    public void setIPSBatteryHave5(boolean IPSBatteryHave5)
    {
        isIPSBatteryHave5 = IPSBatteryHave5;
    }

    public boolean isIPSBatteryHave6()
    {
        return isIPSBatteryHave6;
    }

    public void setIPSBatteryHave6(boolean IPSBatteryHave6)
    {
        isIPSBatteryHave6 = IPSBatteryHave6;
    }

    public boolean isIPSBatteryHave7()
    {
        return isIPSBatteryHave7;
    }

    public void setIPSBatteryHave7(boolean IPSBatteryHave7)
    {
        isIPSBatteryHave7 = IPSBatteryHave7;
    }

    public boolean isIPSBatteryHave8()
    {
        return isIPSBatteryHave8;
    }

    public void setIPSBatteryHave8(boolean IPSBatteryHave8)
    {
        isIPSBatteryHave8 = IPSBatteryHave8;
    }

    public boolean isIPSBatteryHave9()
    {
        return isIPSBatteryHave9;
    }

    public void setIPSBatteryHave9(boolean IPSBatteryHave9)
    {
        isIPSBatteryHave9 = IPSBatteryHave9;
    }

    /**
     * Accessors for the commID 25 flags. Odd numbers from 3 up map to entry 3, even numbers from 4
     * up to entry 5.
     */
    public boolean isIpsACInput1()
    {
        return ipsACInput1;
    }

    public void setIpsACInput1(boolean ipsACInput1)
    {
        this.ipsACInput1 = ipsACInput1;
    }

    public boolean isIpsACInput2()
    {
        return ipsACInput2;
    }

    public void setIpsACInput2(boolean ipsACInput2)
    {
        this.ipsACInput2 = ipsACInput2;
    }

    public boolean isIpsACInput3()
    {
        return ipsACInput3;
    }

    public void setIpsACInput3(boolean ipsACInput3)
    {
        this.ipsACInput3 = ipsACInput3;
    }

    public boolean isIpsACInput4()
    {
        return ipsACInput4;
    }

    public void setIpsACInput4(boolean ipsACInput4)
    {
        this.ipsACInput4 = ipsACInput4;
    }

    public boolean isIpsACInput5()
    {
        return ipsACInput5;
    }

    public void setIpsACInput5(boolean ipsACInput5)
    {
        this.ipsACInput5 = ipsACInput5;
    }

    public boolean isIpsACInput6()
    {
        return ipsACInput6;
    }

    public void setIpsACInput6(boolean ipsACInput6)
    {
        this.ipsACInput6 = ipsACInput6;
    }

    public boolean isIpsACInput7()
    {
        return ipsACInput7;
    }

    public void setIpsACInput7(boolean ipsACInput7)
    {
        this.ipsACInput7 = ipsACInput7;
    }

    public boolean isIpsACInput8()
    {
        return ipsACInput8;
    }

    public void setIpsACInput8(boolean ipsACInput8)
    {
        this.ipsACInput8 = ipsACInput8;
    }

    public boolean isIpsACInput9()
    {
        return ipsACInput9;
    }

    public void setIpsACInput9(boolean ipsACInput9)
    {
        this.ipsACInput9 = ipsACInput9;
    }

    public boolean isIpsACInput10()
    {
        return ipsACInput10;
    }

    public void setIpsACInput10(boolean ipsACInput10)
    {
        this.ipsACInput10 = ipsACInput10;
    }

    /**
     * Accessors for the commID 15 flags. UPS3 carries bit 5 and UPS4 carries bit 3.
     */
    public boolean isIpsUPS1()
    {
        return ipsUPS1;
    }

    public void setIpsUPS1(boolean ipsUPS1)
    {
        this.ipsUPS1 = ipsUPS1;
    }

    public boolean isIpsUPS2()
    {
        return ipsUPS2;
    }

    public void setIpsUPS2(boolean ipsUPS2)
    {
        this.ipsUPS2 = ipsUPS2;
    }

    public boolean isIpsUPS3()
    {
        return ipsUPS3;
    }

    public void setIpsUPS3(boolean ipsUPS3)
    {
        this.ipsUPS3 = ipsUPS3;
    }

    public boolean isIpsUPS4()
    {
        return ipsUPS4;
    }

    public void setIpsUPS4(boolean ipsUPS4)
    {
        this.ipsUPS4 = ipsUPS4;
    }

    /**
     * Accessors for the commID 21 pair, kept separate from ipsUPS1 and ipsUPS2.
     */
    public boolean isIpsUPS201()
    {
        return ipsUPS201;
    }

    public void setIpsUPS201(boolean ipsUPS201)
    {
        this.ipsUPS201 = ipsUPS201;
    }

    public boolean isIpsUPS202()
    {
        return ipsUPS202;
    }

    public void setIpsUPS202(boolean ipsUPS202)
    {
        this.ipsUPS202 = ipsUPS202;
    }

    public boolean isDcPowerIPSBusHave1()
    {
        return isDcPowerIPSBusHave1;
    }

    public void setDcPowerIPSBusHave1(boolean isDcPowerIPSBusHave1)
    {
        this.isDcPowerIPSBusHave1 = isDcPowerIPSBusHave1;
    }

    public boolean isDcPowerIPSBusHave2()
    {
        return isDcPowerIPSBusHave2;
    }

    public void setDcPowerIPSBusHave2(boolean isDcPowerIPSBusHave2)
    {
        this.isDcPowerIPSBusHave2 = isDcPowerIPSBusHave2;
    }

    /**
     * Accessors for the commID 39 flags. TSF1 comes from entry 0 and the rest from entry 3.
     */
    public boolean isTSF1()
    {
        return isTSF1;
    }

    public void setTSF1(boolean TSF1)
    {
        isTSF1 = TSF1;
    }

    public boolean isTSF2()
    {
        return isTSF2;
    }

    public void setTSF2(boolean TSF2)
    {
        isTSF2 = TSF2;
    }

    public boolean isTSF3()
    {
        return isTSF3;
    }

    public void setTSF3(boolean TSF3)
    {
        isTSF3 = TSF3;
    }

    public boolean isTSF4()
    {
        return isTSF4;
    }

    public void setTSF4(boolean TSF4)
    {
        isTSF4 = TSF4;
    }

    public boolean isTSF5()
    {
        return isTSF5;
    }

    public void setTSF5(boolean TSF5)
    {
        isTSF5 = TSF5;
    }

    public boolean isTSF6()
    {
        return isTSF6;
    }

    public void setTSF6(boolean TSF6)
    {
        isTSF6 = TSF6;
    }

    public boolean isTSF7()
    {
        return isTSF7;
    }

    public void setTSF7(boolean TSF7)
    {
        isTSF7 = TSF7;
    }

    public boolean isTSF8()
    {
        return isTSF8;
    }

    public void setTSF8(boolean TSF8)
    {
        isTSF8 = TSF8;
    }

    /**
     * Accessors for the commID 41 flags, laid out by the formula on the field declarations.
     */
    public boolean isUnBaT1()
    {
        return isUnBaT1;
    }

    public void setUnBaT1(boolean unBaT1)
    {
        isUnBaT1 = unBaT1;
    }

    public boolean isUnBaT2()
    {
        return isUnBaT2;
    }

    public void setUnBaT2(boolean unBaT2)
    {
        isUnBaT2 = unBaT2;
    }

    public boolean isUnBaT3()
    {
        return isUnBaT3;
    }

    public void setUnBaT3(boolean unBaT3)
    {
        isUnBaT3 = unBaT3;
    }

    public boolean isUnBaT4()
    {
        return isUnBaT4;
    }

    public void setUnBaT4(boolean unBaT4)
    {
        isUnBaT4 = unBaT4;
    }

    public boolean isUnBaT5()
    {
        return isUnBaT5;
    }

    public void setUnBaT5(boolean unBaT5)
    {
        isUnBaT5 = unBaT5;
    }

    public boolean isUnBaT6()
    {
        return isUnBaT6;
    }

    public void setUnBaT6(boolean unBaT6)
    {
        isUnBaT6 = unBaT6;
    }

    public boolean isUnBaT7()
    {
        return isUnBaT7;
    }

    public void setUnBaT7(boolean unBaT7)
    {
        isUnBaT7 = unBaT7;
    }

    public boolean isUnBaT8()
    {
        return isUnBaT8;
    }

    public void setUnBaT8(boolean unBaT8)
    {
        isUnBaT8 = unBaT8;
    }

    public boolean isUnBaT9()
    {
        return isUnBaT9;
    }

    public void setUnBaT9(boolean unBaT9)
    {
        isUnBaT9 = unBaT9;
    }

    public boolean isUnBaT10()
    {
        return isUnBaT10;
    }

    public void setUnBaT10(boolean unBaT10)
    {
        isUnBaT10 = unBaT10;
    }

    public boolean isUnBaT11()
    {
        return isUnBaT11;
    }

    public void setUnBaT11(boolean unBaT11)
    {
        isUnBaT11 = unBaT11;
    }

    public boolean isUnBaT12()
    {
        return isUnBaT12;
    }

    public void setUnBaT12(boolean unBaT12)
    {
        isUnBaT12 = unBaT12;
    }

    public boolean isUnBaT13()
    {
        return isUnBaT13;
    }

    public void setUnBaT13(boolean unBaT13)
    {
        isUnBaT13 = unBaT13;
    }

    public boolean isUnBaT14()
    {
        return isUnBaT14;
    }

    public void setUnBaT14(boolean unBaT14)
    {
        isUnBaT14 = unBaT14;
    }

    public boolean isUnBaT15()
    {
        return isUnBaT15;
    }

    public void setUnBaT15(boolean unBaT15)
    {
        isUnBaT15 = unBaT15;
    }

    public boolean isUnBaT16()
    {
        return isUnBaT16;
    }

    public void setUnBaT16(boolean unBaT16)
    {
        isUnBaT16 = unBaT16;
    }

    public boolean isUnBaT17()
    {
        return isUnBaT17;
    }

    public void setUnBaT17(boolean unBaT17)
    {
        isUnBaT17 = unBaT17;
    }

    public boolean isUnBaT18()
    {
        return isUnBaT18;
    }

    public void setUnBaT18(boolean unBaT18)
    {
        isUnBaT18 = unBaT18;
    }

    /**
     * Accessors for the three commID 43 to 47 flags from entry 0.
     */
    public boolean isYXKG00()
    {
        return isYXKG00;
    }

    public void setYXKG00(boolean YXKG00)
    {
        isYXKG00 = YXKG00;
    }

    public boolean isYXKG01()
    {
        return isYXKG01;
    }

    public void setYXKG01(boolean YXKG01)
    {
        isYXKG01 = YXKG01;
    }

    public boolean isYXKG05()
    {
        return isYXKG05;
    }

    public void setYXKG05(boolean YXKG05)
    {
        isYXKG05 = YXKG05;
    }

    /**
     * Accessors for the 40 entry 3 to 7 flags. The digits in each name give the entry and the bit.
     */
    public boolean isYXBJ30()
    {
        return isYXBJ30;
    }

    public void setYXBJ30(boolean YXBJ30)
    {
        isYXBJ30 = YXBJ30;
    }

    public boolean isYXBJ31()
    {
        return isYXBJ31;
    }

    public void setYXBJ31(boolean YXBJ31)
    {
        isYXBJ31 = YXBJ31;
    }

    public boolean isYXBJ32()
    {
        return isYXBJ32;
    }

    public void setYXBJ32(boolean YXBJ32)
    {
        isYXBJ32 = YXBJ32;
    }

    public boolean isYXBJ33()
    {
        return isYXBJ33;
    }

    public void setYXBJ33(boolean YXBJ33)
    {
        isYXBJ33 = YXBJ33;
    }

    public boolean isYXBJ34()
    {
        return isYXBJ34;
    }

    public void setYXBJ34(boolean YXBJ34)
    {
        isYXBJ34 = YXBJ34;
    }

    public boolean isYXBJ35()
    {
        return isYXBJ35;
    }

    public void setYXBJ35(boolean YXBJ35)
    {
        isYXBJ35 = YXBJ35;
    }

    public boolean isYXBJ36()
    {
        return isYXBJ36;
    }

    public void setYXBJ36(boolean YXBJ36)
    {
        isYXBJ36 = YXBJ36;
    }

    public boolean isYXBJ37()
    {
        return isYXBJ37;
    }

    public void setYXBJ37(boolean YXBJ37)
    {
        isYXBJ37 = YXBJ37;
    }

    public boolean isYXBJ40()
    {
        return isYXBJ40;
    }

    public void setYXBJ40(boolean YXBJ40)
    {
        isYXBJ40 = YXBJ40;
    }

    public boolean isYXBJ41()
    {
        return isYXBJ41;
    }

    public void setYXBJ41(boolean YXBJ41)
    {
        isYXBJ41 = YXBJ41;
    }

    public boolean isYXBJ42()
    {
        return isYXBJ42;
    }

    public void setYXBJ42(boolean YXBJ42)
    {
        isYXBJ42 = YXBJ42;
    }

    public boolean isYXBJ43()
    {
        return isYXBJ43;
    }

    public void setYXBJ43(boolean YXBJ43)
    {
        isYXBJ43 = YXBJ43;
    }

    public boolean isYXBJ44()
    {
        return isYXBJ44;
    }

    public void setYXBJ44(boolean YXBJ44)
    {
        isYXBJ44 = YXBJ44;
    }

    public boolean isYXBJ45()
    {
        return isYXBJ45;
    }

    public void setYXBJ45(boolean YXBJ45)
    {
        isYXBJ45 = YXBJ45;
    }

    public boolean isYXBJ46()
    {
        return isYXBJ46;
    }

    public void setYXBJ46(boolean YXBJ46)
    {
        isYXBJ46 = YXBJ46;
    }

    public boolean isYXBJ47()
    {
        return isYXBJ47;
    }

    public void setYXBJ47(boolean YXBJ47)
    {
        isYXBJ47 = YXBJ47;
    }

    public boolean isYXBJ50()
    {
        return isYXBJ50;
    }

    public void setYXBJ50(boolean YXBJ50)
    {
        isYXBJ50 = YXBJ50;
    }

    public boolean isYXBJ51()
    {
        return isYXBJ51;
    }

    public void setYXBJ51(boolean YXBJ51)
    {
        isYXBJ51 = YXBJ51;
    }

    public boolean isYXBJ52()
    {
        return isYXBJ52;
    }

    public void setYXBJ52(boolean YXBJ52)
    {
        isYXBJ52 = YXBJ52;
    }

    public boolean isYXBJ53()
    {
        return isYXBJ53;
    }

    public void setYXBJ53(boolean YXBJ53)
    {
        isYXBJ53 = YXBJ53;
    }

    public boolean isYXBJ54()
    {
        return isYXBJ54;
    }

    public void setYXBJ54(boolean YXBJ54)
    {
        isYXBJ54 = YXBJ54;
    }

    public boolean isYXBJ55()
    {
        return isYXBJ55;
    }

    public void setYXBJ55(boolean YXBJ55)
    {
        isYXBJ55 = YXBJ55;
    }

    public boolean isYXBJ56()
    {
        return isYXBJ56;
    }

    public void setYXBJ56(boolean YXBJ56)
    {
        isYXBJ56 = YXBJ56;
    }

    public boolean isYXBJ57()
    {
        return isYXBJ57;
    }

    public void setYXBJ57(boolean YXBJ57)
    {
        isYXBJ57 = YXBJ57;
    }

    public boolean isYXBJ60()
    {
        return isYXBJ60;
    }

    public void setYXBJ60(boolean YXBJ60)
    {
        isYXBJ60 = YXBJ60;
    }

    public boolean isYXBJ61()
    {
        return isYXBJ61;
    }

    public void setYXBJ61(boolean YXBJ61)
    {
        isYXBJ61 = YXBJ61;
    }

    public boolean isYXBJ62()
    {
        return isYXBJ62;
    }

    public void setYXBJ62(boolean YXBJ62)
    {
        isYXBJ62 = YXBJ62;
    }

    public boolean isYXBJ63()
    {
        return isYXBJ63;
    }

    public void setYXBJ63(boolean YXBJ63)
    {
        isYXBJ63 = YXBJ63;
    }

    public boolean isYXBJ64()
    {
        return isYXBJ64;
    }

    public void setYXBJ64(boolean YXBJ64)
    {
        isYXBJ64 = YXBJ64;
    }

    public boolean isYXBJ65()
    {
        return isYXBJ65;
    }

    public void setYXBJ65(boolean YXBJ65)
    {
        isYXBJ65 = YXBJ65;
    }

    public boolean isYXBJ66()
    {
        return isYXBJ66;
    }

    public void setYXBJ66(boolean YXBJ66)
    {
        isYXBJ66 = YXBJ66;
    }

    public boolean isYXBJ67()
    {
        return isYXBJ67;
    }

    public void setYXBJ67(boolean YXBJ67)
    {
        isYXBJ67 = YXBJ67;
    }

    public boolean isYXBJ70()
    {
        return isYXBJ70;
    }

    public void setYXBJ70(boolean YXBJ70)
    {
        isYXBJ70 = YXBJ70;
    }

    public boolean isYXBJ71()
    {
        return isYXBJ71;
    }

    public void setYXBJ71(boolean YXBJ71)
    {
        isYXBJ71 = YXBJ71;
    }

    public boolean isYXBJ72()
    {
        return isYXBJ72;
    }

    public void setYXBJ72(boolean YXBJ72)
    {
        isYXBJ72 = YXBJ72;
    }

    public boolean isYXBJ73()
    {
        return isYXBJ73;
    }

    public void setYXBJ73(boolean YXBJ73)
    {
        isYXBJ73 = YXBJ73;
    }

    public boolean isYXBJ74()
    {
        return isYXBJ74;
    }

    public void setYXBJ74(boolean YXBJ74)
    {
        isYXBJ74 = YXBJ74;
    }

    public boolean isYXBJ75()
    {
        return isYXBJ75;
    }

    public void setYXBJ75(boolean YXBJ75)
    {
        isYXBJ75 = YXBJ75;
    }

    public boolean isYXBJ76()
    {
        return isYXBJ76;
    }

    public void setYXBJ76(boolean YXBJ76)
    {
        isYXBJ76 = YXBJ76;
    }

    public boolean isYXBJ77()
    {
        return isYXBJ77;
    }

    public void setYXBJ77(boolean YXBJ77)
    {
        isYXBJ77 = YXBJ77;
    }

    /**
     * Decodes one frame. dataByte must be non-null with at least eight non-null entries, because
     * entries 3 to 7 are unboxed for every commID before any branch. A shorter array throws
     * ArrayIndexOutOfBoundsException, and a null entry throws NullPointerException. commID selects
     * one branch of the else-if chain, and an unlisted commID sets only isAlarm. Field
     * initializers run before this body, so every field the chosen branch does not write keeps its
     * default.
     */
    public ModuleStatusBean(int commID, Byte[] dataByte)
    {
        //数据第3~7字节任一不为0即为告警
        int alarmCount = (dataByte[3].byteValue() == 0 ? 0 : 1) + (dataByte[4].byteValue() == 0 ? 0 : 1)
                + (dataByte[5].byteValue() == 0 ? 0 : 1) + (dataByte[6].byteValue() == 0 ? 0 : 1)
                + (dataByte[7].byteValue() == 0 ? 0 : 1);
        // Each of the five terms adds 1 for a non-zero entry, so alarmCount ranges from 0 to 5,
        // and only zero versus non-zero matters. byteValue is signed, so a negative entry counts
        // as non-zero. Entries 3 to 7 of 0, 0x10, 0, 0, 0x01 give 2 and set isAlarm.
        if (alarmCount != 0)
            isAlarm = true;
        else
            isAlarm = false;

        //------遥信状态,断路器状态及告警信息
        if (commID == 1 || commID == 2 || commID == 3 || commID == 6 || commID == 12 || commID == 13 || commID == 16
                || commID == 37 || commID == 104 || commID == 106 || commID == 114)
        {
            //判断遥信闸刀状态
            int switchOpeningTandem = ValueFormatter.bit(dataByte, 0, 0);
            // The first list holds eleven commIDs and decodes the widest set of flags. Here a
            // result of 0 at (0,0) sets isSwitchOpening, the reverse of the tests that follow, and
            // any other result clears it.
            if (switchOpeningTandem == 0)
                isSwitchOpening = true;
            else
                isSwitchOpening = false;

            //判断遥信脱扣
            int tripTandem = ValueFormatter.bit(dataByte, 3, 0);
            // Only an exact 1 at (3,0) marks a trip. The same test is repeated for commIDs 26 and
            // 48.
            if (tripTandem == 1)
                isTrip = true;
            else
                isTrip = false;

            //获取v24火警信息
            int v24fireTandem = ValueFormatter.bit(dataByte, 0, 5);
            // (0,5) is read here; mLowTension25 later skips that bit for this reason. The log call
            // that follows prints both the decoded flags and the raw results, so a raw 0 can be
            // matched to isSwitchOpening being true.
            if (v24fireTandem == 1)
                is24vFireInfo = true;
            else
                is24vFireInfo = false;

            //查看所有信号数据
            LogUtil.logInfo(LogUtil.callerTag(), "--遥信状态---->isSwitchOpening=" + isSwitchOpening + "-->isTrip=" + isTrip+ "-->is24vFireInfo=" + is24vFireInfo + "-->openFlag=" + switchOpeningTandem + "-->tripFlag=" + tripTandem+ "-->v24fireFlag=" + v24fireTandem);

            //------告警1
            //遥测A相电流预告
            int aPhaseCurrentWarningTandem = ValueFormatter.bit(dataByte, 3, 1);
            // In this branch, entry 3 carries from bit 1 upward the A, B and C warning bits, then
            // the A, B and C alarm bits, with temp1 at bit 7.
            if (aPhaseCurrentWarningTandem == 1)
                aPhaseCurrentWarning = true;
            else
                aPhaseCurrentWarning = false;

            //遥测B相电流预告
            int bPhaseCurrentWarningTandem = ValueFormatter.bit(dataByte, 3, 2);
            if (bPhaseCurrentWarningTandem == 1)
                bPhaseCurrentWarning = true;
            else
                bPhaseCurrentWarning = false;

            //遥测C相电流预告
            int cPhaseCurrentWarningTandem = ValueFormatter.bit(dataByte, 3, 3);
            if (cPhaseCurrentWarningTandem == 1)
                cPhaseCurrentWarning = true;
            else
                cPhaseCurrentWarning = false;

            //遥测A相电流告警
            int aPhaseCurrentAlarmTandem = ValueFormatter.bit(dataByte, 3, 4);
            // The alarm bits sit three places above their warning bits: A at 4, B at 5, C at 6.
            if (aPhaseCurrentAlarmTandem == 1)
                aPhaseCurrentAlarm = true;
            else
                aPhaseCurrentAlarm = false;


            //遥测B相电流告警
            int bPhaseCurrentAlarmTandem = ValueFormatter.bit(dataByte, 3, 5);
            if (bPhaseCurrentAlarmTandem == 1)
                bPhaseCurrentAlarm = true;
            else
                bPhaseCurrentAlarm = false;

            //遥测C相电流告警
            int cPhaseCurrentAlarmTandem = ValueFormatter.bit(dataByte, 3, 6);
            if (cPhaseCurrentAlarmTandem == 1)
                cPhaseCurrentAlarm = true;
            else
                cPhaseCurrentAlarm = false;


            //temp1
            int temp1Tandem = ValueFormatter.bit(dataByte, 3, 7);
            // temp1 is the last bit of entry 3; temp2 and temp3 open entry 4 at bits 0 and 1.
            if (temp1Tandem == 1)
                temp1 = true;
            else
                temp1 = false;


            //temp2
            int temp2Tandem = ValueFormatter.bit(dataByte, 4, 0);
            if (temp2Tandem == 1)
                temp2 = true;
            else
                temp2 = false;


            //temp3
            int temp3Tandem = ValueFormatter.bit(dataByte, 4, 1);
            if (temp3Tandem == 1)
                temp3 = true;
            else
                temp3 = false;


            //遥测过压
            int overVoltageTandem = ValueFormatter.bit(dataByte, 4, 2);
            // Entry 4 groups the voltage signals: bits 2 to 4 are overVoltage and its B and C
            // variants, and bits 5 to 7 are underVoltage and its B and C variants. The code reads
            // them out of that order, which is why the B and C over-voltage bits are decoded
            // further down.
            if (overVoltageTandem == 1)
                overVoltage = true;
            else
                overVoltage = false;


            //遥测欠压
            int underVoltageTandem = ValueFormatter.bit(dataByte, 4, 5);
            if (underVoltageTandem == 1)
                underVoltage = true;
            else
                underVoltage = false;

            //遥测缺相
            int phaseLossTandem = ValueFormatter.bit(dataByte, 5, 0);
            // Entry 5 opens with phase loss at bit 0; its B and C variants follow at bits 1 and 2.
            if (phaseLossTandem == 1)
                phaseLoss = true;
            else
                phaseLoss = false;


            //------告警信息2
            //遥测过压第二组
            int overVoltageTandemB = ValueFormatter.bit(dataByte, 4, 3);
            // Bit 3 of entry 4 belongs to the first voltage group, between overVoltage at bit 2
            // and overVoltageC at bit 4.
            if (overVoltageTandemB == 1)
                overVoltageB = true;
            else
                overVoltageB = false;


            // Completes the over-voltage trio at bit 4 of entry 4.
            int overVoltageTandemC = ValueFormatter.bit(dataByte, 4, 4);
            if (overVoltageTandemC == 1)
                overVoltageC = true;
            else
                overVoltageC = false;


            //遥测欠压第二组
            int underVoltageBTandem = ValueFormatter.bit(dataByte, 4, 6);
            if (underVoltageBTandem == 1)
                underVoltageB = true;
            else
                underVoltageB = false;


            // Completes the under-voltage trio at bit 7 of entry 4.
            int underVoltageCTandem = ValueFormatter.bit(dataByte, 4, 7);
            if (underVoltageCTandem == 1)
                underVoltageC = true;
            else
                underVoltageC = false;


            //遥测缺相第二组
            int phaseLossTandemB = ValueFormatter.bit(dataByte, 5, 1);
            if (phaseLossTandemB == 1)
                phaseLossB = true;
            else
                phaseLossB = false;


            // Completes the phase-loss trio at bit 2 of entry 5.
            int phaseLossTandemC = ValueFormatter.bit(dataByte, 5, 2);
            if (phaseLossTandemC == 1)
                phaseLossC = true;
            else
                phaseLossC = false;

            //遥测过频
            int overFrequencyTandem = ValueFormatter.bit(dataByte, 5, 3);
            // In this branch the frequency flags take bits 3 and 4 of entry 5. commID 48 reads
            // them from (3,6) and (3,7) instead.
            if (overFrequencyTandem == 1)
                overFrequency = true;
            else
                overFrequency = false;

            //遥测欠频
            int underFrequencyTandem = ValueFormatter.bit(dataByte, 5, 4);
            if (underFrequencyTandem == 1)
                underFrequency = true;
            else
                underFrequency = false;

            //欠压30
            int mLowTension50Tandem = ValueFormatter.bit(dataByte, 5, 5);
            // Bits 5 to 7 of entry 5 and bit 0 of entry 6 fill mLowTension50 to 53. No position in
            // entry 7 is read in this branch, but a non-zero entry 7 still makes isAlarm true.
            if (mLowTension50Tandem == 1)
                mLowTension50 = true;
            else
                mLowTension50 = false;

            //欠压44
            int mLowTension51Tandem = ValueFormatter.bit(dataByte, 5, 6);
            if (mLowTension51Tandem == 1)
                mLowTension51 = true;
            else
                mLowTension51 = false;

            //欠压46
            int mLowTension52Tandem = ValueFormatter.bit(dataByte, 5, 7);
            if (mLowTension52Tandem == 1)
                mLowTension52 = true;
            else
                mLowTension52 = false;

            //欠压52
            int mLowTension53Tandem = ValueFormatter.bit(dataByte, 6, 0);
            if (mLowTension53Tandem == 1)
                mLowTension53 = true;
            else
                mLowTension53 = false;

            //------告警信息3
            //欠压R(J L )
            int mLowTension21Tandem = ValueFormatter.bit(dataByte, 0, 1);
            // These undervoltage flags read entries 0 and 1, which the isAlarm count at the top
            // ignores.
            if (mLowTension21Tandem == 1)
                mLowTension21 = true;
            else
                mLowTension21 = false;

            //欠压R(JH)
            int mLowTension22Tandem = ValueFormatter.bit(dataByte, 0, 2);
            if (mLowTension22Tandem == 1)
                mLowTension22 = true;
            else
                mLowTension22 = false;

            //欠压S(JH)
            int mLowTension23Tandem = ValueFormatter.bit(dataByte, 0, 3);
            if (mLowTension23Tandem == 1)
                mLowTension23 = true;
            else
                mLowTension23 = false;

            //欠压S(J L )
            int mLowTension24Tandem = ValueFormatter.bit(dataByte, 0, 4);
            if (mLowTension24Tandem == 1)
                mLowTension24 = true;
            else
                mLowTension24 = false;

            //欠压T(JH)
            int mLowTension25Tandem = ValueFormatter.bit(dataByte, 0, 6);
            // Bit 5 already went to is24vFireInfo, so decoding jumps from bit 4 to bit 6 here.
            if (mLowTension25Tandem == 1)
                mLowTension25 = true;
            else
                mLowTension25 = false;

            //欠压T(J L )
            int mLowTension26Tandem = ValueFormatter.bit(dataByte, 0, 7);
            if (mLowTension26Tandem == 1)
                mLowTension26 = true;
            else
                mLowTension26 = false;

            //欠压50
            int mLowTension27Tandem = ValueFormatter.bit(dataByte, 1, 0);
            // The last three flags continue into entry 1 at bits 0 to 2.
            if (mLowTension27Tandem == 1)
                mLowTension27 = true;
            else
                mLowTension27 = false;

            //欠压44
            int mLowTension28Tandem = ValueFormatter.bit(dataByte, 1, 1);
            if (mLowTension28Tandem == 1)
                mLowTension28 = true;
            else
                mLowTension28 = false;

            //欠压46
            int mLowTension29Tandem = ValueFormatter.bit(dataByte, 1, 2);
            if (mLowTension29Tandem == 1)
                mLowTension29 = true;
            else
                mLowTension29 = false;
        } else if (commID == 4)
        {
            //state信息
            int deviceStateTandem = ValueFormatter.bit(dataByte, 2, 0);
            // For commID 4, bits 0 and 1 of entry 2 give the two state flags. Entries 0 and 1 are
            // then used as whole values through masks rather than through ValueFormatter.bit.
            if (deviceStateTandem == 1)
                isDeviceState = true;
            else
                isDeviceState = false;

            //state电压信息
            int voltageStateTandem = ValueFormatter.bit(dataByte, 2, 1);
            if (voltageStateTandem == 1)
                isVoltageState = true;
            else
                isVoltageState = false;

            //state信息字节
            stateInfoByte = dataByte[1] & 7;

            //获取开车原因
            startOnReasonByte = dataByte[0] & 0xF;

            //获取停车原因
            stopReasonByte = (dataByte[0] & 0xF0) >> 4;
        }
        //----IPS
        else if (commID == 5)
        {

            //ミシミック制御機器接続状態
            int mixedTypeControllerTandem = ValueFormatter.bit(dataByte, 2, 0);
            // A result of 0 marks the controller, and any other result clears it.
            if (mixedTypeControllerTandem == 0)
                isMixedTypeController = true;
            else
                isMixedTypeController = false;

            //ips	通訊故障
            int commCommunicationBreakdownTandem = ValueFormatter.bit(dataByte, 3, 6);
            // Unlike the other branches, a -1 result counts as set here as well as 1. Any other
            // value, including 0, clears the flag.
            if (commCommunicationBreakdownTandem == 1||commCommunicationBreakdownTandem ==-1)
                isCommunicationBreakdown = true;
            else
                isCommunicationBreakdown = false;


            //ips	周囲温度状態
            int commAmbientTemperatureStatusTandem = ValueFormatter.bit(dataByte, 3, 7);
            if (commAmbientTemperatureStatusTandem == 1||commAmbientTemperatureStatusTandem ==-1)
                isAmbientTemperatureStatus = true;
            else
                isAmbientTemperatureStatus = false;

        }
        //----IPS
        else if (commID == 17)
        {

            //ips	充電状態
            int chargingStatusTandem1 = ValueFormatter.bit(dataByte, 3, 4);
            int chargingStatusTandem2 = ValueFormatter.bit(dataByte, 3, 5);
            // Result 1 from (3,4) and 0 from (3,5) give 1 | 0 << 1 = 1; both at 1 give 3.
            isChargingStatus = chargingStatusTandem1 | chargingStatusTandem2 << 1;

            //ips	低電圧
            int voltageStatusTandem1 = ValueFormatter.bit(dataByte, 4, 5);
            // The low-voltage flag uses bit 5 and the high-voltage flag bit 4, the reverse of
            // their order in the code.
            if (voltageStatusTandem1 == 1)
                isUndervoltage = true;
            else
                isUndervoltage = false;

            //ips	高電圧
            int voltageStatusTandem2 = ValueFormatter.bit(dataByte, 4, 4);
            if (voltageStatusTandem2 == 1)
                isOvervoltage = true;
            else
                isOvervoltage = false;
        }
        //----電池状态
        else if (commID == 18)
        {
            //IPS	電池1充放電状態
            int IPSBatteryStatusTandem1 = ValueFormatter.bit(dataByte, 3, 2);
            // For commID 18 the four flags use bits 2, 3, 1 and 0 of entry 3 in that order. Each
            // is true only on an exact 1.
            if (IPSBatteryStatusTandem1 == 1)
                isBatteryChargeAndDischargeStatus = true;
            else
                isBatteryChargeAndDischargeStatus = false;


            //IPS	電池1電圧状況
            int IPSBatteryStatusTandem2 = ValueFormatter.bit(dataByte, 3, 3);
            if (IPSBatteryStatusTandem2 == 1)
                isBatteryVoltageStatus = true;
            else
                isBatteryVoltageStatus = false;


            //IPS	蓄電池1温度状況
            int IPSBatteryStatusTandem3 = ValueFormatter.bit(dataByte, 3, 1);
            if (IPSBatteryStatusTandem3 == 1)
                isBatteryPowerTemperatureStatus = true;
            else
                isBatteryPowerTemperatureStatus = false;


            //IPS	蓄電池1周囲温度状況
            int IPSBatteryStatusTandem4 = ValueFormatter.bit(dataByte, 3, 0);
            if (IPSBatteryStatusTandem4 == 1)
                isBatteryAmbientTemperatureStatus = true;
            else
                isBatteryAmbientTemperatureStatus = false;
        }
        //制御b 通電停電State
        else if (commID == 24||commID ==23)
        {
            //制御A	DI1	停電1
            int dcHaveTandemDI0= ValueFormatter.bit(dataByte, 4, 4);
            // commIDs 23 and 24 share one decoding. isDcPowerHave1 takes bit 4 of entry 4, while
            // Have2 to Have5 take bits 0 to 3 in order.
            if (dcHaveTandemDI0 == 1)
                isDcPowerHave1 = true;
            else
                isDcPowerHave1 = false;

            //制御A	DI1	販売機
            int dcHaveTandemDI1 = ValueFormatter.bit(dataByte, 4, 0);
            if (dcHaveTandemDI1 == 1)
                isDcPowerHave2 = true;
            else
                isDcPowerHave2 = false;

            //制御A	DI1	放電
            int dcHaveTandemDI2 = ValueFormatter.bit(dataByte, 4, 1);
            if (dcHaveTandemDI2 == 1)
                isDcPowerHave3 = true;
            else
                isDcPowerHave3 = false;

            //制御A	DI1	充電
            int dcHaveTandemDI3 = ValueFormatter.bit(dataByte, 4, 2);
            if (dcHaveTandemDI3 == 1)
                isDcPowerHave4 = true;
            else
                isDcPowerHave4 = false;

            //制御A	DI1	発電
            int dcHaveTandemDI4 = ValueFormatter.bit(dataByte, 4, 3);
            if (dcHaveTandemDI4 == 1)
                isDcPowerHave5 = true;
            else
                isDcPowerHave5 = false;

            //制御A	DI1	蓄　電
            int dcHaveTandemDI5 = ValueFormatter.bit(dataByte, 4, 5);
            // Have6 and Have7 resume at bits 5 and 6, after the bit 4 already used for Have1.
            if (dcHaveTandemDI5 == 1)
                isDcPowerHave6 = true;
            else
                isDcPowerHave6 = false;

            //制御A	DI1	盤内過熱故障
            int dcHaveTandemDI6 = ValueFormatter.bit(dataByte, 4, 6);
            if (dcHaveTandemDI6 == 1)
                isDcPowerHave7 = true;
            else
                isDcPowerHave7 = false;

            //IPS台装置母線電圧状態 00:不明 01:低電圧 10:高電圧 11:正常
            int dcHaveTandem1= ValueFormatter.bit(dataByte, 3, 5);
            int dcHaveTandem2 = ValueFormatter.bit(dataByte, 3, 6);
            // The low bit comes from (3,5) and the high bit from (3,6). For example, 0 and 1 give
            // 0 | 1 << 1 = 2.
            dcPowerIPSBusValue = dcHaveTandem1 | dcHaveTandem2 << 1;    //母線電圧


            //次装置投入完了(DO)
            dcPowerRunType = ValueFormatter.bit(dataByte, 2, 0);    //運転状態ビット
            // The raw value is kept in dcPowerRunType, and only an exact 1 turns isDcPowerHave10
            // on.
            if (dcPowerRunType==1)
                isDcPowerHave10 = true;
            else
                isDcPowerHave10= false;

        }
        //ips制御b State
        else if (commID == 19)
        {
            //以下正常  以上異常
            //(DI)	片組低
            int ipsBatteryHave1 = ValueFormatter.bit(dataByte, 0, 0);
            // Every flag in the commID 19 branch uses the != 1 form, so only an exact 1 sets it
            // and every other result clears it.
            if (ipsBatteryHave1 != 1)
                isIPSBatteryHave1 = false;
            else
                isIPSBatteryHave1 = true;

            //(DI)	総電圧低
            int ipsBatteryHave2 = ValueFormatter.bit(dataByte, 3, 0);
            if (ipsBatteryHave2 != 1)
                isIPSBatteryHave2 = false;
            else
                isIPSBatteryHave2 = true;

            //(DI)	総電圧高
            int ipsBatteryHave3 = ValueFormatter.bit(dataByte, 3, 1);
            if (ipsBatteryHave3 != 1)
                isIPSBatteryHave3 = false;
            else
                isIPSBatteryHave3 = true;

            //(DI)	充電電流低
            int ipsBatteryHave4 = ValueFormatter.bit(dataByte, 3, 2);
            if (ipsBatteryHave4 != 1)
                isIPSBatteryHave4 = false;
            else
                isIPSBatteryHave4 = true;

            //(DI)	充電電流高
            int ipsBatteryHave5 = ValueFormatter.bit(dataByte, 3, 3);
            if (ipsBatteryHave5 != 1)
                isIPSBatteryHave5 = false;
            else
                isIPSBatteryHave5 = true;

            //(DI)	放電電流低
            int ipsBatteryHave6 = ValueFormatter.bit(dataByte, 3, 4);
            if (ipsBatteryHave6 != 1)
                isIPSBatteryHave6 = false;
            else
                isIPSBatteryHave6 = true;

            //(DI)	放電電流高
            int ipsBatteryHave7 = ValueFormatter.bit(dataByte, 3, 7);
            // Have7 jumps to bit 7 of entry 3; Have8 then moves to entry 4 before Have9 comes back
            // to (3,6).
            if (ipsBatteryHave7 != 1)
                isIPSBatteryHave7 = false;
            else
                isIPSBatteryHave7 = true;

            //(DI)	V1蓄電池断続電器
            int ipsBatteryHave8 = ValueFormatter.bit(dataByte, 4, 0);
            if (ipsBatteryHave8 != 1)
                isIPSBatteryHave8 = false;
            else
                isIPSBatteryHave8 = true;

            //(DI)	外部電池中断
            int ipsBatteryHave9 = ValueFormatter.bit(dataByte, 3, 6);
            if (ipsBatteryHave9 != 1)
                isIPSBatteryHave9 = false;
            else
                isIPSBatteryHave9 = true;


            //(DI)	電池組合間電圧不平衡
            int ipsBatteryHave10 = ValueFormatter.bit(dataByte, 4, 1);
            // Have10 and Have11 take bits 1 and 2 of entry 4, right after Have8's bit 0.
            if (ipsBatteryHave10 != 1)
                isIPSBatteryHave10 = false;
            else
                isIPSBatteryHave10 = true;


            //(DI)	単セル間電圧不平衡
            int ipsBatteryHave11 = ValueFormatter.bit(dataByte, 4, 2);
            if (ipsBatteryHave11 != 1)
                isIPSBatteryHave11 = false;
            else
                isIPSBatteryHave11 = true;

            //IPS台装置母線電圧状態 00:不明 01:低電圧 10:高電圧 11:正常
            int dcHaveTandem1= ValueFormatter.bit(dataByte, 2, 0);
            int dcHaveTandem2 = ValueFormatter.bit(dataByte, 2, 1);
            // This branch builds the same bus voltage code from entry 2 bits 0 and 1, not entry 3.
            // For example, 1 and 1 give 3.
            dcPowerIPSBusValue = dcHaveTandem1 | dcHaveTandem2 << 1;    //母線電圧

        }
        //ips制御B State DI
        else if (commID == 25)
        {
            //1組
            int ipsDISystem01 = ValueFormatter.bit(dataByte, 0, 0);
            // commID 25 assigns each comparison directly instead of through if/else; the result is
            // the same, true only for an exact 1.
            ipsACInput1 = ipsDISystem01 == 1;

            //2组
            int ipsDISystem02 = ValueFormatter.bit(dataByte, 0, 1);
            ipsACInput2 = ipsDISystem02 == 1;

            //異常1
            int ipsDIAbnormal1 = ValueFormatter.bit(dataByte, 3, 0);
            // Each abnormal bit in entry 3 is paired with the same bit number in entry 5: bits 0,
            // 1, 3 and 5 in both.
            ipsACInput3 = ipsDIAbnormal1 == 1;

            //異常在籍1
            int ipsDIEnrolled1 = ValueFormatter.bit(dataByte, 5, 0);
            ipsACInput4 = ipsDIEnrolled1 == 1;

            //異常2
            int ipsDIAbnormal2 = ValueFormatter.bit(dataByte, 3, 1);
            ipsACInput5 = ipsDIAbnormal2 == 1;

            //異常在籍2
            int ipsDIEnrolled2 = ValueFormatter.bit(dataByte, 5, 1);
            ipsACInput6 = ipsDIEnrolled2 == 1;

            //異常3
            int ipsDIAbnormal3 = ValueFormatter.bit(dataByte, 3, 3);
            ipsACInput7 = ipsDIAbnormal3 == 1;

            //異常在籍3
            int ipsDIEnrolled3 = ValueFormatter.bit(dataByte, 5, 3);
            ipsACInput8 = ipsDIEnrolled3 == 1;

            //異常4
            int ipsDIAbnormal4 = ValueFormatter.bit(dataByte, 3, 5);
            ipsACInput9 = ipsDIAbnormal4 == 1;

            //異常在籍4
            int ipsDIEnrolled4 = ValueFormatter.bit(dataByte, 5, 5);
            ipsACInput10 = ipsDIEnrolled4 == 1;
        } else if (commID == 14)
        {
            //ATS告警
            int ATSAlertTandem = ValueFormatter.bit(dataByte, 3, 1);
            // For commID 14 the ATS flags take bits 1 to 4 of entry 3, each true only on an exact
            // 1.
            if (ATSAlertTandem == 1)
                isATSAlert = true;
            else
                isATSAlert = false;

            //判断ATS合闸
            int ATSSwitchOnTandem = ValueFormatter.bit(dataByte, 3, 2);
            if (ATSSwitchOnTandem == 1)
                isATSSwitchOn = true;
            else
                isATSSwitchOn = false;

            //判断ATS分闸
            int ATSSwitchOffTandem = ValueFormatter.bit(dataByte, 3, 3);
            if (ATSSwitchOffTandem == 1)
                isATSSwitchOff = true;
            else
                isATSSwitchOff = false;

            //判断ATS转换
            int ATSSwitchConversionTandem = ValueFormatter.bit(dataByte, 3, 4);
            if (ATSSwitchConversionTandem == 1)
                isATSSwitchConversion = true;
            else
                isATSSwitchConversion = false;

            //遥信第一路供电
            int oneRoadOnTandem = ValueFormatter.bit(dataByte, 0, 0);
            // The supply flags test == 0 for false, so any non-zero result sets them, not only 1.
            if (oneRoadOnTandem == 0)
                isOneRoadOn = false;
            else
                isOneRoadOn = true;

            //遥信第二路供电
            int twoRoadOnTandem = ValueFormatter.bit(dataByte, 0, 1);
            if (twoRoadOnTandem == 0)
                isTwoRoadOn = false;
            else
                isTwoRoadOn = true;
        }
        //IPSから ups状态
        else if (commID == 15)
        {
            //UPS Battery Low Power
            int upsTandem1 = ValueFormatter.bit(dataByte, 3, 0);
            // For commID 15 the UPS flags read bits 0, 1, 5 and 3 of entry 3, each true only on an
            // exact 1.
            if (upsTandem1 != 1)
                ipsUPS1 = false;
            else
                ipsUPS1 = true;

            //UPS Battery Bypass Mode
            int upsTandem2 = ValueFormatter.bit(dataByte, 3, 1);
            if (upsTandem2 != 1)
                ipsUPS2 = false;
            else
                ipsUPS2 = true;

            //UPS Battery Internal Failure
            int upsTandem3 = ValueFormatter.bit(dataByte, 3, 5);
            if (upsTandem3 != 1)
                ipsUPS3 = false;
            else
                ipsUPS3 = true;

            //UPS Battery Charger Failure
            int upsTandem4 = ValueFormatter.bit(dataByte, 3, 3);
            if (upsTandem4 != 1)
                ipsUPS4 = false;
            else
                ipsUPS4 = true;
        }
        else if (commID == 21)
        {
            //DC	組合1+
            int dcSystemOneTandem = ValueFormatter.bit(dataByte, 3, 0);
            // commID 21 writes only ipsUPS201 and ipsUPS202, from bits 0 and 1 of entry 3.
            if (dcSystemOneTandem != 1)
                ipsUPS201 = false;
            else
                ipsUPS201 = true;

            //DC	組合2+
            int dcSystemTwoTandem = ValueFormatter.bit(dataByte, 3, 1);
            if (dcSystemTwoTandem != 1)
                ipsUPS202 = false;
            else
                ipsUPS202 = true;
        } else if (commID == 22)
        {
            //以下正常  以上異常
            //(DI)	組合絶縁0
            int ipsBatteryHave1 = ValueFormatter.bit(dataByte, 3, 0);
            // For commID 22 the local names reuse ipsBatteryHave, but the results go to the four
            // insulation fields, from bits 0 to 3 of entry 3.
            if (ipsBatteryHave1 != 1)
                isDcPowerInsulationHave1 = false;
            else
                isDcPowerInsulationHave1 = true;

            //(DI)	組合絶縁1
            int ipsBatteryHave2 = ValueFormatter.bit(dataByte, 3, 1);
            if (ipsBatteryHave2 != 1)
                isDcPowerInsulationHave2 = false;
            else
                isDcPowerInsulationHave2 = true;

            //(DI)	組合絶縁2
            int ipsBatteryHave3 = ValueFormatter.bit(dataByte, 3, 2);
            if (ipsBatteryHave3 != 1)
                isDcPowerInsulationHave3 = false;
            else
                isDcPowerInsulationHave3 = true;

            //(DI)	組合絶縁3
            int ipsBatteryHave4 = ValueFormatter.bit(dataByte, 3, 3);
            if (ipsBatteryHave4 != 1)
                isDcPowerInsulationHave4 = false;
            else
                isDcPowerInsulationHave4 = true;
        }
        //闸刀及脱扣状态
        else if (commID == 26)
        {
            int switchOpeningTandem = ValueFormatter.bit(dataByte, 0, 0);
            // commID 26 repeats just the switch and trip decoding of the first list, at the same
            // positions and with the same reversed switch test. No other field is written and
            // nothing is logged.
            if (switchOpeningTandem == 0)
                isSwitchOpening = true;
            else
                isSwitchOpening = false;

            int tripTandem = ValueFormatter.bit(dataByte, 3, 0);
            if (tripTandem == 1)
                isTrip = true;
            else
                isTrip = false;
        }
        else if (commID == 39)
        {
            //中部1
            int TSF1Tandem = ValueFormatter.bit(dataByte, 0, 0);
            // For commID 39, isTSF1 reads entry 0 and isTSF2 to isTSF8 read entry 3 from bit 0
            // upward.
            if (TSF1Tandem != 1)
                isTSF1 = false;
            else
                isTSF1 = true;

            //中部2
            int TSF2Tandem = ValueFormatter.bit(dataByte, 3, 0);
            if (TSF2Tandem != 1)
                isTSF2 = false;
            else
                isTSF2 = true;

            //中部3
            int TSF3Tandem = ValueFormatter.bit(dataByte, 3, 1);
            if (TSF3Tandem != 1)
                isTSF3 = false;
            else
                isTSF3 = true;

            //中部4
            int TSF4Tandem = ValueFormatter.bit(dataByte, 3, 2);
            if (TSF4Tandem != 1)
                isTSF4 = false;
            else
                isTSF4 = true;

            //中部5
            int TSF5Tandem = ValueFormatter.bit(dataByte, 3, 3);
            if (TSF5Tandem != 1)
                isTSF5 = false;
            else
                isTSF5 = true;

            //中部6
            int TSF6Tandem = ValueFormatter.bit(dataByte, 3, 4);
            if (TSF6Tandem != 1)
                isTSF6 = false;
            else
                isTSF6 = true;

            //中部7
            int TSF7Tandem = ValueFormatter.bit(dataByte, 3, 5);
            if (TSF7Tandem != 1)
                isTSF7 = false;
            else
                isTSF7 = true;

            //中部8
            int TSF8Tandem = ValueFormatter.bit(dataByte, 3, 6);
            if (TSF8Tandem != 1)
                isTSF8 = false;
            else
                isTSF8 = true;
        }
        //HV TEL
        else if ((commID >= 7 && commID <= 11) || (commID >= 30 && commID <= 36))
        {
            //保留
            int hvTelecomm0 = ValueFormatter.bit(dataByte, 0, 2);
            // Flag 0 comes from entry 0. The rest start at entry 3 and step one bit at a time up
            // to entry 6 bit 2.
            if (hvTelecomm0 != 1)
                isHVTelecomm0 = false;
            else
                isHVTelecomm0 = true;

            //1-接触器，0 吸合
            int hvTelecomm1 = ValueFormatter.bit(dataByte, 3, 0);
            if (hvTelecomm1 != 1)
                isHVTelecomm1 = false;
            else
                isHVTelecomm1 = true;

            //1-接触器，0 吸合
            int hvTelecomm2 = ValueFormatter.bit(dataByte, 3, 1);
            if (hvTelecomm2 != 1)
                isHVTelecomm2 = false;
            else
                isHVTelecomm2 = true;

            //1-接触器，0 吸合
            int hvTelecomm3 = ValueFormatter.bit(dataByte, 3, 2);
            if (hvTelecomm3 != 1)
                isHVTelecomm3 = false;
            else
                isHVTelecomm3 = true;

            //1-接触器，0 吸合
            int hvTelecomm4 = ValueFormatter.bit(dataByte, 3, 3);
            if (hvTelecomm4 != 1)
                isHVTelecomm4 = false;
            else
                isHVTelecomm4 = true;

            //1-接触器，0 吸合
            int hvTelecomm5 = ValueFormatter.bit(dataByte, 3, 4);
            if (hvTelecomm5 != 1)
                isHVTelecomm5 = false;
            else
                isHVTelecomm5 = true;

            //1-接触器，0 吸合
            int hvTelecomm6 = ValueFormatter.bit(dataByte, 3, 5);
            if (hvTelecomm6 != 1)
                isHVTelecomm6 = false;
            else
                isHVTelecomm6 = true;

            //1-接触器，0 吸合
            int hvTelecomm7 = ValueFormatter.bit(dataByte, 3, 6);
            if (hvTelecomm7 != 1)
                isHVTelecomm7 = false;
            else
                isHVTelecomm7 = true;

            //1-接触器，0 吸合
            int hvTelecomm8 = ValueFormatter.bit(dataByte, 3, 7);
            if (hvTelecomm8 != 1)
                isHVTelecomm8 = false;
            else
                isHVTelecomm8 = true;

            //1-接触器，0 吸合
            int hvTelecomm9 = ValueFormatter.bit(dataByte, 4, 0);
            // Flag 9 is where entry 3 runs out and decoding moves to entry 4 bit 0. Flags 17 and
            // 25 likewise open entries 5 and 6.
            if (hvTelecomm9 != 1)
                isHVTelecomm9 = false;
            else
                isHVTelecomm9 = true;

            //1-接触器，0 吸合
            int hvTelecomm10 = ValueFormatter.bit(dataByte, 4, 1);
            if (hvTelecomm10 != 1)
                isHVTelecomm10 = false;
            else
                isHVTelecomm10 = true;

            //1-接触器，0 吸合
            int hvTelecomm11 = ValueFormatter.bit(dataByte, 4, 2);
            if (hvTelecomm11 != 1)
                isHVTelecomm11 = false;
            else
                isHVTelecomm11 = true;

            //1-接触器，0 吸合
            int hvTelecomm12 = ValueFormatter.bit(dataByte, 4, 3);
            if (hvTelecomm12 != 1)
                isHVTelecomm12 = false;
            else
                isHVTelecomm12 = true;

            //1-接触器，0 吸合
            int hvTelecomm13 = ValueFormatter.bit(dataByte, 4, 4);
            if (hvTelecomm13 != 1)
                isHVTelecomm13 = false;
            else
                isHVTelecomm13 = true;

            //1-接触器，0 吸合
            int hvTelecomm14 = ValueFormatter.bit(dataByte, 4, 5);
            if (hvTelecomm14 != 1)
                isHVTelecomm14 = false;
            else
                isHVTelecomm14 = true;

            //1-接触器，0 吸合
            int hvTelecomm15 = ValueFormatter.bit(dataByte, 4, 6);
            if (hvTelecomm15 != 1)
                isHVTelecomm15 = false;
            else
                isHVTelecomm15 = true;

            //1-接触器，0 吸合
            int hvTelecomm16 = ValueFormatter.bit(dataByte, 4, 7);
            if (hvTelecomm16 != 1)
                isHVTelecomm16 = false;
            else
                isHVTelecomm16 = true;

            //1-接触器，0 吸合
            int hvTelecomm17 = ValueFormatter.bit(dataByte, 5, 0);
            if (hvTelecomm17 != 1)
                isHVTelecomm17 = false;
            else
                isHVTelecomm17 = true;

            //1-接触器，0 吸合
            int hvTelecomm18 = ValueFormatter.bit(dataByte, 5, 1);
            if (hvTelecomm18 != 1)
                isHVTelecomm18 = false;
            else
                isHVTelecomm18 = true;

            //1-接触器，0 吸合
            int hvTelecomm19 = ValueFormatter.bit(dataByte, 5, 2);
            if (hvTelecomm19 != 1)
                isHVTelecomm19 = false;
            else
                isHVTelecomm19 = true;

            //1-接触器，0 吸合
            int hvTelecomm20 = ValueFormatter.bit(dataByte, 5, 3);
            if (hvTelecomm20 != 1)
                isHVTelecomm20 = false;
            else
                isHVTelecomm20 = true;

            //1-接触器，0 吸合
            int hvTelecomm21 = ValueFormatter.bit(dataByte, 5, 4);
            if (hvTelecomm21 != 1)
                isHVTelecomm21 = false;
            else
                isHVTelecomm21 = true;

            //1-接触器，0 吸合
            int hvTelecomm22 = ValueFormatter.bit(dataByte, 5, 5);
            if (hvTelecomm22 != 1)
                isHVTelecomm22 = false;
            else
                isHVTelecomm22 = true;

            //1-接触器，0 吸合
            int hvTelecomm23 = ValueFormatter.bit(dataByte, 5, 6);
            if (hvTelecomm23 != 1)
                isHVTelecomm23 = false;
            else
                isHVTelecomm23 = true;

            //1-接触器，0 吸合
            int hvTelecomm24 = ValueFormatter.bit(dataByte, 5, 7);
            if (hvTelecomm24 != 1)
                isHVTelecomm24 = false;
            else
                isHVTelecomm24 = true;

            //1-接触器，0 吸合
            int hvTelecomm25 = ValueFormatter.bit(dataByte, 6, 0);
            if (hvTelecomm25 != 1)
                isHVTelecomm25 = false;
            else
                isHVTelecomm25 = true;

            //1-接触器，0 吸合
            int hvTelecomm26 = ValueFormatter.bit(dataByte, 6, 1);
            if (hvTelecomm26 != 1)
                isHVTelecomm26 = false;
            else
                isHVTelecomm26 = true;

            //1-接触器，0 吸合
            int hvTelecomm27 = ValueFormatter.bit(dataByte, 6, 2);
            // Flag 27 at (6,2) is the last HV position read.
            if (hvTelecomm27 != 1)
                isHVTelecomm27 = false;
            else
                isHVTelecomm27 = true;
        }
        //サーモスタッドATはの接点警报状态
        else if (commID == 107)
        {
            //サーモスタットATのDO１異常2(G3-25)
            int ThermostatT1 = ValueFormatter.bit(dataByte, 3, 0);
            // commID 107 reads only entry 3, and each flag is true only on an exact 1.
            if (ThermostatT1 != 1)
                isThermostatTelecomm1 = false;
            else
                isThermostatTelecomm1 = true;

            //サーモスタットATのDO１異常1(G3-24)
            int ThermostatT2 = ValueFormatter.bit(dataByte, 3, 1);
            if (ThermostatT2 != 1)
                isThermostatTelecomm2 = false;
            else
                isThermostatTelecomm2 = true;

            //サーモスタットATのDO5異常1(G3-20)
            int ThermostatT3 = ValueFormatter.bit(dataByte, 3, 2);
            if (ThermostatT3 != 1)
                isThermostatTelecomm3 = false;
            else
                isThermostatTelecomm3 = true;

            //サーモスタットATのDO5異常２(G3-22)
            int ThermostatT4 = ValueFormatter.bit(dataByte, 3, 6);
            // This result goes to isThermostatTelecomm4 from bit 6, while flags 5 to 7 take bits 3
            // to 5.
            if (ThermostatT4 != 1)
                isThermostatTelecomm4 = false;
            else
                isThermostatTelecomm4 = true;

            //サーモスタットATのDO4異常１(G3-19)
            int ThermostatT5 = ValueFormatter.bit(dataByte, 3, 3);
            if (ThermostatT5 != 1)
                isThermostatTelecomm5 = false;
            else
                isThermostatTelecomm5 = true;

            //サーモスタットATのDO4異常２(G3-21)
            int ThermostatT6 = ValueFormatter.bit(dataByte, 3, 4);
            if (ThermostatT6 != 1)
                isThermostatTelecomm6 = false;
            else
                isThermostatTelecomm6 = true;

            //保留
            int ThermostatT7 = ValueFormatter.bit(dataByte, 3, 5);
            if (ThermostatT7 != 1)
                isThermostatTelecomm7 = false;
            else
                isThermostatTelecomm7 = true;
        }
        //全空調あるいは後備空調のデバイス状態
        else if (commID == 105)
        {
            //CND1始端電力変換装置
            int ACTelecommCND1CC = ValueFormatter.bit(dataByte, 0, 0);
            // For commID 105, flag 1 reads entry 0 and flags 2 to 34 then walk entries 3 to 7 one
            // bit at a time.
            if (ACTelecommCND1CC != 1)
                isACTelecomm1 = false;
            else
                isACTelecomm1 = true;

            //空压机
            int ACTelecommKCVI = ValueFormatter.bit(dataByte, 3, 0);
            if (ACTelecommKCVI != 1)
                isACTelecomm2 = false;
            else
                isACTelecomm2 = true;

            int ACTelecommReserve3 = ValueFormatter.bit(dataByte, 3, 1);
            if (ACTelecommReserve3 != 1)
                isACTelecomm3 = false;
            else
                isACTelecomm3 = true;

            //線間続電器（RY1）
            int ACTelecommRY1 = ValueFormatter.bit(dataByte, 3, 2);
            if (ACTelecommRY1 != 1)
                isACTelecomm4 = false;
            else
                isACTelecomm4 = true;

            //線間続電器（RY2）
            int ACTelecommRY2 = ValueFormatter.bit(dataByte, 3, 3);
            if (ACTelecommRY2 != 1)
                isACTelecomm5 = false;
            else
                isACTelecomm5 = true;

            //線間続電器（RY3）
            int ACTelecommRY3 = ValueFormatter.bit(dataByte, 3, 4);
            if (ACTelecommRY3 != 1)
                isACTelecomm6 = false;
            else
                isACTelecomm6 = true;

            //インプレック1号/空調１吸込温度センサ１
            int ACTelecommSTH1 = ValueFormatter.bit(dataByte, 3, 5);
            if (ACTelecommSTH1 != 1)
                isACTelecomm7 = false;
            else
                isACTelecomm7 = true;

            //空調１吐出温度センサ１
            int ACTelecommSTH2 = ValueFormatter.bit(dataByte, 3, 6);
            if (ACTelecommSTH2 != 1)
                isACTelecomm8 = false;
            else
                isACTelecomm8 = true;

            //空調１吐出温度センサ２
            int ACTelecommSTH3 = ValueFormatter.bit(dataByte, 3, 7);
            if (ACTelecommSTH3 != 1)
                isACTelecomm9 = false;
            else
                isACTelecomm9 = true;

            //空調１吸込温度センサ２
            int ACTelecommSTH4 = ValueFormatter.bit(dataByte, 4, 0);
            // Flag 10 moves to entry 4 bit 0, after flags 2 to 9 used all of entry 3.
            if (ACTelecommSTH4 != 1)
                isACTelecomm10 = false;
            else
                isACTelecomm10 = true;

            //CND2 DO1 始端电力変换装置2
            int ACTelecommWSCND2DO1 = ValueFormatter.bit(dataByte, 4, 1);
            if (ACTelecommWSCND2DO1 != 1)
                isACTelecomm11 = false;
            else
                isACTelecomm11 = true;

            //CND1 DO3 始端電力変換装置　故障
            int ACTelecommWSCND1DO3 = ValueFormatter.bit(dataByte, 4, 2);
            if (ACTelecommWSCND1DO3 != 1)
                isACTelecomm12 = false;
            else
                isACTelecomm12 = true;

            //IND2空調制御器1号車
            int ACTelecommINDA2DO1 = ValueFormatter.bit(dataByte, 4, 3);
            if (ACTelecommINDA2DO1 != 1)
                isACTelecomm13 = false;
            else
                isACTelecomm13 = true;

            //車号1前側
            int ACTelecommCAR1Front = ValueFormatter.bit(dataByte, 4, 4);
            if (ACTelecommCAR1Front != 1)
                isACTelecomm14 = false;
            else
                isACTelecomm14 = true;

            //車号2前側
            int ACTelecommCAR2Front = ValueFormatter.bit(dataByte, 4, 5);
            if (ACTelecommCAR2Front != 1)
                isACTelecomm15 = false;
            else
                isACTelecomm15 = true;

            //車号3前側
            int ACTelecommCAR3Front = ValueFormatter.bit(dataByte, 4, 6);
            if (ACTelecommCAR3Front != 1)
                isACTelecomm16 = false;
            else
                isACTelecomm16 = true;

            //車号4前側
            int ACTelecommCAR4Front = ValueFormatter.bit(dataByte, 4, 7);
            if (ACTelecommCAR4Front != 1)
                isACTelecomm17 = false;
            else
                isACTelecomm17 = true;

            //サーモスタットATDO1始端
            int ACTelecommATUDO1 = ValueFormatter.bit(dataByte, 5, 0);
            // Flag 18 opens entry 5 and flag 26 opens entry 6, in step with the
            // eight-bits-per-entry walk.
            if (ACTelecommATUDO1 != 1)
                isACTelecomm18 = false;
            else
                isACTelecomm18 = true;

            //サーモスタットAT DO1末端
            int ACTelecommATDO1 = ValueFormatter.bit(dataByte, 5, 1);
            if (ACTelecommATDO1 != 1)
                isACTelecomm19 = false;
            else
                isACTelecomm19 = true;

            //サーモスタットAT　車4　DO1
            int ACTelecommThermostatCar4Do1 = ValueFormatter.bit(dataByte, 5, 2);
            if (ACTelecommThermostatCar4Do1 != 1)
                isACTelecomm20 = false;
            else
                isACTelecomm20 = true;

            //サーモスタットAT　車3　DO1
            int ACTelecommThermostatCar3DO1 = ValueFormatter.bit(dataByte, 5, 3);
            if (ACTelecommThermostatCar3DO1 != 1)
                isACTelecomm21 = false;
            else
                isACTelecomm21 = true;

            //サーモスタットAT　車2　DO1
            int ACTelecommThermostatCar2DO1 = ValueFormatter.bit(dataByte, 5, 4);
            if (ACTelecommThermostatCar2DO1 != 1)
                isACTelecomm22 = false;
            else
                isACTelecomm22 = true;

            //サーモスタットAT　車1 DO1
            int ACTelecommThermostatCar1DO1 = ValueFormatter.bit(dataByte, 5, 5);
            if (ACTelecommThermostatCar1DO1 != 1)
                isACTelecomm23 = false;
            else
                isACTelecomm23 = true;

            //制御装置 車7
            int ACTelecommCar7Control = ValueFormatter.bit(dataByte, 5, 6);
            if (ACTelecommCar7Control != 1)
                isACTelecomm24 = false;
            else
                isACTelecomm24 = true;

            //制御装置車6
            int ACTelecommCar6Control = ValueFormatter.bit(dataByte, 5, 7);
            if (ACTelecommCar6Control != 1)
                isACTelecomm25 = false;
            else
                isACTelecomm25 = true;

            //制御装置 車5
            int ACTelecommCar5Control = ValueFormatter.bit(dataByte, 6, 0);
            if (ACTelecommCar5Control != 1)
                isACTelecomm26 = false;
            else
                isACTelecomm26 = true;

            //制御装置車4
            int ACTelecommCar4Control = ValueFormatter.bit(dataByte, 6, 1);
            if (ACTelecommCar4Control != 1)
                isACTelecomm27 = false;
            else
                isACTelecomm27 = true;

            //制御装置 車3
            int ACTelecommCar3Control = ValueFormatter.bit(dataByte, 6, 2);
            if (ACTelecommCar3Control != 1)
                isACTelecomm28 = false;
            else
                isACTelecomm28 = true;

            //制御装置 車2
            int ACTelecommCar2Control = ValueFormatter.bit(dataByte, 6, 3);
            if (ACTelecommCar2Control != 1)
                isACTelecomm29 = false;
            else
                isACTelecomm29 = true;

            //制御装置 車1
            int ACTelecommCar1Control = ValueFormatter.bit(dataByte, 6, 4);
            if (ACTelecommCar1Control != 1)
                isACTelecomm30 = false;
            else
                isACTelecomm30 = true;

            //空調１吸込温度センサ２
            int ACTelecommIND1DO2 = ValueFormatter.bit(dataByte, 6, 5);
            if (ACTelecommIND1DO2 != 1)
                isACTelecomm31 = false;
            else
                isACTelecomm31 = true;

            //空調１吸込温度センサ１
            int ACTelecommIND1DO1 = ValueFormatter.bit(dataByte, 6, 6);
            if (ACTelecommIND1DO1 != 1)
                isACTelecomm32 = false;
            else
                isACTelecomm32 = true;

            //インプレック号車1号
            int ACTelecomm = ValueFormatter.bit(dataByte, 6, 7);
            if (ACTelecomm != 1)
                isACTelecomm33 = false;
            else
                isACTelecomm33 = true;

            //インプレック号車1号 コントローラ
            int ACTelecommINDCK = ValueFormatter.bit(dataByte, 7, 0);
            // Flag 34 reads bit 0 of entry 7, the only AC position in that entry.
            if (ACTelecommINDCK != 1)
                isACTelecomm34 = false;
            else
                isACTelecomm34 = true;
        }


        //車両無線通信機器状态
        else if (commID == 38)
        {
            //車前両非常　運転状態切替 材料
            int ParaTelecommCarFrontRelay = ValueFormatter.bit(dataByte, 0, 0);
            // For commID 38, the two 0x flags read entry 0 bits 0 and 1. Flags 1 to 5 read entry
            // 3.
            if (ParaTelecommCarFrontRelay != 1)
                isParaTelecomm00 = false;
            else
                isParaTelecomm00 = true;

            //車前両非常　故障データ 材料
            int ParaTelecommCarFrontIssueData = ValueFormatter.bit(dataByte, 0, 1);
            if (ParaTelecommCarFrontIssueData != 1)
                isParaTelecomm01 = false;
            else
                isParaTelecomm01 = true;

            //保留
            int ParaTelecomm1 = ValueFormatter.bit(dataByte, 3, 0);
            if (ParaTelecomm1 != 1)
                isParaTelecomm1 = false;
            else
                isParaTelecomm1 = true;

            //保留
            int ParaTelecomm2 = ValueFormatter.bit(dataByte, 3, 1);
            if (ParaTelecomm2 != 1)
                isParaTelecomm2 = false;
            else
                isParaTelecomm2 = true;

            //保留
            int ParaTelecomm3 = ValueFormatter.bit(dataByte, 3, 3);
            // Flag 3 reads bit 3 and flag 4 reads bit 2, so their fields are swapped relative to
            // bit order.
            if (ParaTelecomm3 != 1)
                isParaTelecomm3 = false;
            else
                isParaTelecomm3 = true;

            //保留
            int ParaTelecomm4 = ValueFormatter.bit(dataByte, 3, 2);
            if (ParaTelecomm4 != 1)
                isParaTelecomm4 = false;
            else
                isParaTelecomm4 = true;

            //保留
            int ParaTelecomm5 = ValueFormatter.bit(dataByte, 3, 4);
            if (ParaTelecomm5 != 1)
                isParaTelecomm5 = false;
            else
                isParaTelecomm5 = true;

            //運転モード
            int ParaTelecommRunStatus1 = ValueFormatter.bit(dataByte, 2, 0);
            int ParaTelecommRunStatus2 = ValueFormatter.bit(dataByte, 2, 1) << 1;
            int ParaTelecommRunStatus3 = ValueFormatter.bit(dataByte, 2, 2) << 2;
            // The three results become bits 0, 1 and 2. For example, 0, 1, 1 give 0 | 2 | 4 = 6.
            isParaTelecomm6 = ParaTelecommRunStatus1 | ParaTelecommRunStatus2 | ParaTelecommRunStatus3;

            //列番A及びB
            int ParaTelecomm7 = ValueFormatter.bit(dataByte, 2, 3);
            int ParaTelecomm8 = ValueFormatter.bit(dataByte, 2, 4) << 1;
            int ParaTelecomm9 = ValueFormatter.bit(dataByte, 2, 5) << 2;
            // Same packing from bits 3 to 5 of entry 2. For example, 1, 1, 0 give 1 | 2 | 0 = 3.
            isParaTelecomm7 = ParaTelecomm7 | ParaTelecomm8 | ParaTelecomm9;
        }
        //遥信
        else if (commID >= 43 && commID <= 47)
        {
            //閉塞
            int YXKG00Tandem = ValueFormatter.bit(dataByte, 0, 0);
            // commIDs 43 to 47 share this decoding. The YXKG flags read entry 0 at bits 0, 1 and
            // 5.
            if (YXKG00Tandem != 1)
                isYXKG00 = false;
            else
                isYXKG00 = true;

            int YXKG01Tandem = ValueFormatter.bit(dataByte, 0, 1);
            if (YXKG01Tandem != 1)
                isYXKG01 = false;
            else
                isYXKG01 = true;

            int YXKG05Tandem = ValueFormatter.bit(dataByte, 0, 5);
            if (YXKG05Tandem != 1)
                isYXKG05 = false;
            else
                isYXKG05 = true;

            //警報 第3字节
            int YXBJ30Tandem = ValueFormatter.bit(dataByte, 3, 0);
            // From here each isYXBJ flag reads the entry and bit spelled by its two digits. Entry
            // 3 comes first.
            if (YXBJ30Tandem != 1)
                isYXBJ30 = false;
            else
                isYXBJ30 = true;

            int YXBJ31Tandem = ValueFormatter.bit(dataByte, 3, 1);
            if (YXBJ31Tandem != 1)
                isYXBJ31 = false;
            else
                isYXBJ31 = true;

            int YXBJ32Tandem = ValueFormatter.bit(dataByte, 3, 2);
            if (YXBJ32Tandem != 1)
                isYXBJ32 = false;
            else
                isYXBJ32 = true;

            int YXBJ33Tandem = ValueFormatter.bit(dataByte, 3, 3);
            if (YXBJ33Tandem != 1)
                isYXBJ33 = false;
            else
                isYXBJ33 = true;

            int YXBJ34Tandem = ValueFormatter.bit(dataByte, 3, 4);
            if (YXBJ34Tandem != 1)
                isYXBJ34 = false;
            else
                isYXBJ34 = true;

            int YXBJ35Tandem = ValueFormatter.bit(dataByte, 3, 5);
            if (YXBJ35Tandem != 1)
                isYXBJ35 = false;
            else
                isYXBJ35 = true;

            int YXBJ36Tandem = ValueFormatter.bit(dataByte, 3, 6);
            if (YXBJ36Tandem != 1)
                isYXBJ36 = false;
            else
                isYXBJ36 = true;

            int YXBJ37Tandem = ValueFormatter.bit(dataByte, 3, 7);
            if (YXBJ37Tandem != 1)
                isYXBJ37 = false;
            else
                isYXBJ37 = true;

            //警報 第4字节
            int YXBJ40Tandem = ValueFormatter.bit(dataByte, 4, 0);
            // Entry 4 fills isYXBJ40 to isYXBJ47 at bits 0 to 7.
            if (YXBJ40Tandem != 1)
                isYXBJ40 = false;
            else
                isYXBJ40 = true;

            int YXBJ41Tandem = ValueFormatter.bit(dataByte, 4, 1);
            if (YXBJ41Tandem != 1)
                isYXBJ41 = false;
            else
                isYXBJ41 = true;

            int YXBJ42Tandem = ValueFormatter.bit(dataByte, 4, 2);
            if (YXBJ42Tandem != 1)
                isYXBJ42 = false;
            else
                isYXBJ42 = true;

            int YXBJ43Tandem = ValueFormatter.bit(dataByte, 4, 3);
            if (YXBJ43Tandem != 1)
                isYXBJ43 = false;
            else
                isYXBJ43 = true;

            int YXBJ44Tandem = ValueFormatter.bit(dataByte, 4, 4);
            if (YXBJ44Tandem != 1)
                isYXBJ44 = false;
            else
                isYXBJ44 = true;

            int YXBJ45Tandem = ValueFormatter.bit(dataByte, 4, 5);
            if (YXBJ45Tandem != 1)
                isYXBJ45 = false;
            else
                isYXBJ45 = true;

            int YXBJ46Tandem = ValueFormatter.bit(dataByte, 4, 6);
            if (YXBJ46Tandem != 1)
                isYXBJ46 = false;
            else
                isYXBJ46 = true;

            int YXBJ47Tandem = ValueFormatter.bit(dataByte, 4, 7);
            if (YXBJ47Tandem != 1)
                isYXBJ47 = false;
            else
                isYXBJ47 = true;

            //警報 第5字节
            int YXBJ50Tandem = ValueFormatter.bit(dataByte, 5, 0);
            // Entry 5 fills isYXBJ50 to isYXBJ57 at bits 0 to 7.
            if (YXBJ50Tandem != 1)
                isYXBJ50 = false;
            else
                isYXBJ50 = true;

            int YXBJ51Tandem = ValueFormatter.bit(dataByte, 5, 1);
            if (YXBJ51Tandem != 1)
                isYXBJ51 = false;
            else
                isYXBJ51 = true;

            int YXBJ52Tandem = ValueFormatter.bit(dataByte, 5, 2);
            if (YXBJ52Tandem != 1)
                isYXBJ52 = false;
            else
                isYXBJ52 = true;

            int YXBJ53Tandem = ValueFormatter.bit(dataByte, 5, 3);
            if (YXBJ53Tandem != 1)
                isYXBJ53 = false;
            else
                isYXBJ53 = true;

            int YXBJ54Tandem = ValueFormatter.bit(dataByte, 5, 4);
            if (YXBJ54Tandem != 1)
                isYXBJ54 = false;
            else
                isYXBJ54 = true;

            int YXBJ55Tandem = ValueFormatter.bit(dataByte, 5, 5);
            if (YXBJ55Tandem != 1)
                isYXBJ55 = false;
            else
                isYXBJ55 = true;

            int YXBJ56Tandem = ValueFormatter.bit(dataByte, 5, 6);
            if (YXBJ56Tandem != 1)
                isYXBJ56 = false;
            else
                isYXBJ56 = true;

            int YXBJ57Tandem = ValueFormatter.bit(dataByte, 5, 7);
            if (YXBJ57Tandem != 1)
                isYXBJ57 = false;
            else
                isYXBJ57 = true;

            //警報 第6字节
            int YXBJ60Tandem = ValueFormatter.bit(dataByte, 6, 0);
            // Entry 6 fills isYXBJ60 to isYXBJ67 at bits 0 to 7.
            if (YXBJ60Tandem != 1)
                isYXBJ60 = false;
            else
                isYXBJ60 = true;

            int YXBJ61Tandem = ValueFormatter.bit(dataByte, 6, 1);
            if (YXBJ61Tandem != 1)
                isYXBJ61 = false;
            else
                isYXBJ61 = true;

            int YXBJ62Tandem = ValueFormatter.bit(dataByte, 6, 2);
            if (YXBJ62Tandem != 1)
                isYXBJ62 = false;
            else
                isYXBJ62 = true;

            int YXBJ63Tandem = ValueFormatter.bit(dataByte, 6, 3);
            if (YXBJ63Tandem != 1)
                isYXBJ63 = false;
            else
                isYXBJ63 = true;

            int YXBJ64Tandem = ValueFormatter.bit(dataByte, 6, 4);
            if (YXBJ64Tandem != 1)
                isYXBJ64 = false;
            else
                isYXBJ64 = true;

            int YXBJ65Tandem = ValueFormatter.bit(dataByte, 6, 5);
            if (YXBJ65Tandem != 1)
                isYXBJ65 = false;
            else
                isYXBJ65 = true;

            int YXBJ66Tandem = ValueFormatter.bit(dataByte, 6, 6);
            if (YXBJ66Tandem != 1)
                isYXBJ66 = false;
            else
                isYXBJ66 = true;

            int YXBJ67Tandem = ValueFormatter.bit(dataByte, 6, 7);
            if (YXBJ67Tandem != 1)
                isYXBJ67 = false;
            else
                isYXBJ67 = true;

            //警報 第7字节
            int YXBJ70Tandem = ValueFormatter.bit(dataByte, 7, 0);
            // Entry 7 fills isYXBJ70 to isYXBJ77, ending the walk over entries 3 to 7.
            if (YXBJ70Tandem != 1)
                isYXBJ70 = false;
            else
                isYXBJ70 = true;

            int YXBJ71Tandem = ValueFormatter.bit(dataByte, 7, 1);
            if (YXBJ71Tandem != 1)
                isYXBJ71 = false;
            else
                isYXBJ71 = true;

            int YXBJ72Tandem = ValueFormatter.bit(dataByte, 7, 2);
            if (YXBJ72Tandem != 1)
                isYXBJ72 = false;
            else
                isYXBJ72 = true;

            int YXBJ73Tandem = ValueFormatter.bit(dataByte, 7, 3);
            if (YXBJ73Tandem != 1)
                isYXBJ73 = false;
            else
                isYXBJ73 = true;

            int YXBJ74Tandem = ValueFormatter.bit(dataByte, 7, 4);
            if (YXBJ74Tandem != 1)
                isYXBJ74 = false;
            else
                isYXBJ74 = true;

            int YXBJ75Tandem = ValueFormatter.bit(dataByte, 7, 5);
            if (YXBJ75Tandem != 1)
                isYXBJ75 = false;
            else
                isYXBJ75 = true;

            int YXBJ76Tandem = ValueFormatter.bit(dataByte, 7, 6);
            if (YXBJ76Tandem != 1)
                isYXBJ76 = false;
            else
                isYXBJ76 = true;

            int YXBJ77Tandem = ValueFormatter.bit(dataByte, 7, 7);
            if (YXBJ77Tandem != 1)
                isYXBJ77 = false;
            else
                isYXBJ77 = true;
        }
        //闸刀、脱扣及A相告警
        else if (commID == 48)
        {
            int switchOpeningTandem = ValueFormatter.bit(dataByte, 0, 0);
            // commID 48 reuses fields from the first list with a compact layout: switch at (0,0),
            // then trip and seven telemetry alarms across bits 0 to 7 of entry 3. The switch keeps
            // the reversed == 0 test.
            if (switchOpeningTandem == 0)
                isSwitchOpening = true;
            else
                isSwitchOpening = false;

            int tripTandem = ValueFormatter.bit(dataByte, 3, 0);
            // Trip is read from the same position, (3,0), as in the first list.
            if (tripTandem == 1)
                isTrip = true;
            else
                isTrip = false;

            // All seven remaining results are read into locals before any field is assigned. Each
            // field then depends on one local only, so the assignment order below has no effect on
            // the outcome.
            int aPhaseCurrentWarningTandem = ValueFormatter.bit(dataByte, 3, 1);
            int aPhaseCurrentAlarmTandem = ValueFormatter.bit(dataByte, 3, 2);
            int overVoltageTandem = ValueFormatter.bit(dataByte, 3, 3);
            int underVoltageTandem = ValueFormatter.bit(dataByte, 3, 4);
            int phaseLossTandem = ValueFormatter.bit(dataByte, 3, 5);
            int overFrequencyTandem = ValueFormatter.bit(dataByte, 3, 6);
            int underFrequencyTandem = ValueFormatter.bit(dataByte, 3, 7);

            //遥测A相电流预告
            if (aPhaseCurrentWarningTandem == 1)
                aPhaseCurrentWarning = true;
            else
                aPhaseCurrentWarning = false;

            //遥测A相电流告警
            if (aPhaseCurrentAlarmTandem == 1)
                aPhaseCurrentAlarm = true;
            else
                aPhaseCurrentAlarm = false;

            //遥测过压
            if (overVoltageTandem == 1)
                overVoltage = true;
            else
                overVoltage = false;

            //遥测欠压
            if (underVoltageTandem == 1)
                underVoltage = true;
            else
                underVoltage = false;

            //遥测缺相
            if (phaseLossTandem == 1)
                phaseLoss = true;
            else
                phaseLoss = false;

            //遥测过频
            if (overFrequencyTandem == 1)
                overFrequency = true;
            else
                overFrequency = false;

            //遥测欠频
            if (underFrequencyTandem == 1)
                underFrequency = true;
            else
                underFrequency = false;
        }
        else if (commID == 41)
        {
            //タネットの未かくてい配線状况
            //リレー1
            int UnBaT1 = ValueFormatter.bit(dataByte, 0, 0);
            // For commID 41, isUnBaT1 reads entry 0 bit 0 and the rest walk entry 3 onward one bit
            // at a time.
            if (UnBaT1 != 1)
                isUnBaT1 = false;
            else
                isUnBaT1 = true;
            //リレー2
            int UnBaT2 = ValueFormatter.bit(dataByte, 3, 0);
            if (UnBaT2 != 1)
                isUnBaT2 = false;
            else
                isUnBaT2 = true;
            //リレー3
            int UnBaT3 = ValueFormatter.bit(dataByte, 3, 1);
            if (UnBaT3 != 1)
                isUnBaT3 = false;
            else
                isUnBaT3 = true;
            //リレー4
            int UnBaT4 = ValueFormatter.bit(dataByte, 3, 2);
            if (UnBaT4 != 1)
                isUnBaT4 = false;
            else
                isUnBaT4 = true;
            //リレー5
            int UnBaT5 = ValueFormatter.bit(dataByte, 3, 3);
            if (UnBaT5 != 1)
                isUnBaT5 = false;
            else
                isUnBaT5 = true;
            //リレー6
            int UnBaT6 = ValueFormatter.bit(dataByte, 3, 4);
            if (UnBaT6 != 1)
                isUnBaT6 = false;
            else
                isUnBaT6 = true;
            //リレー7
            int UnBaT7 = ValueFormatter.bit(dataByte, 3, 5);
            if (UnBaT7 != 1)
                isUnBaT7 = false;
            else
                isUnBaT7 = true;
            //リレー8
            int UnBaT8 = ValueFormatter.bit(dataByte, 3, 6);
            if (UnBaT8 != 1)
                isUnBaT8 = false;
            else
                isUnBaT8 = true;
            //リレー9
            int UnBaT9 = ValueFormatter.bit(dataByte, 3, 7);
            if (UnBaT9 != 1)
                isUnBaT9 = false;
            else
                isUnBaT9 = true;
            //リレー10
            int UnBaT10 = ValueFormatter.bit(dataByte, 4, 0);
            // Flag 10 opens entry 4 after flags 2 to 9 used all of entry 3.
            if (UnBaT10 != 1)
                isUnBaT10 = false;
            else
                isUnBaT10 = true;
            //リレー11
            int UnBaT11 = ValueFormatter.bit(dataByte, 4, 1);
            if (UnBaT11 != 1)
                isUnBaT11 = false;
            else
                isUnBaT11 = true;
            //リレー12
            int UnBaT12 = ValueFormatter.bit(dataByte, 4, 2);
            if (UnBaT12 != 1)
                isUnBaT12 = false;
            else
                isUnBaT12 = true;
            //リレー13
            int UnBaT13 = ValueFormatter.bit(dataByte, 4, 3);
            if (UnBaT13 != 1)
                isUnBaT13 = false;
            else
                isUnBaT13 = true;
            //リレー14
            int UnBaT14 = ValueFormatter.bit(dataByte, 4, 4);
            if (UnBaT14 != 1)
                isUnBaT14 = false;
            else
                isUnBaT14 = true;
            //リレー15
            int UnBaT15 = ValueFormatter.bit(dataByte, 4, 5);
            if (UnBaT15 != 1)
                isUnBaT15 = false;
            else
                isUnBaT15 = true;
            //リレー16
            int UnBaT16 = ValueFormatter.bit(dataByte, 4, 6);
            if (UnBaT16 != 1)
                isUnBaT16 = false;
            else
                isUnBaT16 = true;
            //リレー17
            int UnBaT17 = ValueFormatter.bit(dataByte, 4, 7);
            if (UnBaT17 != 1)
                isUnBaT17 = false;
            else
                isUnBaT17 = true;
            //リレー18
            int UnBaT18 = ValueFormatter.bit(dataByte, 5, 0);
            // isUnBaT18 is the only flag taken from entry 5.
            if (UnBaT18 != 1)
                isUnBaT18 = false;
            else
                isUnBaT18 = true;
        }
    }
}
