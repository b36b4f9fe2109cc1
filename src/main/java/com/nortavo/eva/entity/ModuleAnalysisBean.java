/*
 * Carries one electricity analysis record: identity (serial number, address, station, item ids), a
 * time window (date, hour, length), energy totals for the valley, flat, peak and summit bands both
 * overall and for each of phases A, B and C, the matching costs, ranks with their fluctuation and
 * proportion, and a nested list of ElectricBean rows. Gson can fill it from JSON through the
 * public fields, and annotated fields accept either of two key names. Each constructor sets only a
 * subset of fields and leaves the rest at 0, 0.0 or null. Getters and the few setters touch the
 * same public fields, so a direct field write and a setter call change the same state.
 */
package com.nortavo.eva.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Values are stored exactly as given, with no checks. No serialVersionUID is declared, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field makes instances
 * serialized before the change fail to read back. Java serialization also writes mElectricList, so
 * its lists and elements must be serializable at runtime.
 */
public class ModuleAnalysisBean implements Serializable{
	/**
	 * Only the constructor that takes develItemId and energyItemId and no hour sets this;
	 * otherwise it stays 0 unless assigned directly.
	 */
	public int energyItemId;
	/**
	 * Set by the identity-and-total constructor and by the constructor that also takes
	 * energyItemId; no setter exists.
	 */
	public int develItemId;
	/**
	 * Set only by the constructor that ends with the rank and fluctuation arguments and by the
	 * station constructor.
	 */
	public int itemRank;
	/**
	 * Only the station constructor, where it is the first argument, sets this. It has a getter but
	 * no setter.
	 */
	public String stationID;
	/**
	 * Gson writes this field under devId and reads either devId or devId1. If a JSON object
	 * carries both, the value Gson reads last wins.
	 */
	@SerializedName(value = "devId", alternate = "devId1")
	public String serialNum;
	/**
	 * JSON key addr or addr1. Because the field is an int, a fractional JSON number such as 3.5
	 * makes Gson throw instead of rounding.
	 */
	@SerializedName(value = "addr", alternate = "addr1")
	public int address;
	public int timeLength;
	/**
	 * Kept as the raw String passed in or read from JSON; nothing here parses it or checks its
	 * format.
	 */
	public String date;
	/**
	 * The constructor without an hour argument and the identity-only constructors leave this at 0,
	 * which cannot be told apart from a real hour 0.
	 */
	public int hour;
	/**
	 * No constructor takes this, so it stays 0 until setPhaseType or a direct write. It is the one
	 * field toString leaves out.
	 */
	public int phaseType;
	/**
	 * Held as a double, but two constructors take it as a float, so float precision carries over.
	 * For example, passing 0.1f stores about 0.10000000149, not 0.1.
	 */
	public double percentMax;
	/**
	 * Two constructors use a long for this and widen it to double. Above 2^53 the exact value is
	 * lost: 9007199254740993L stores as 9007199254740992.0.
	 */
	public double allPowerTotal;
	/**
	 * Set by most of the longer constructors and by setEnergyRank, and read by getEnergyRank.
	 */
	public int energyRank;
	public int itemID;
	public int firstItemType;

	/**
	 * This field and the three below are filled only by the station constructor, which sets them
	 * together with energyRank and itemRank. They have getters but no setters.
	 */
	public int energyRankFluctuation;
	public float energyProportion;
	public int itemRankFluctuation;
	public float itemProportion;

	//各种相的电量
	public int valleyPowerphaseA;
	/**
	 * The phase values are ints while the band totals are doubles. Any sum of phase values done in
	 * int arithmetic wraps once it passes 2147483647, so widen first when adding them.
	 */
	public int flatPowerphaseA;
	public int peakPowerphaseA;
	public int summitPowerphaseA;
	public int valleyPowerphaseB;
	public int flatPowerphaseB;
	public int peakPowerphaseB;
	public int summitPowerphaseB;
	public int valleyPowerphaseC;
	public int flatPowerphaseC;
	public int peakPowerphaseC;
	public int summitPowerphaseC;
	/**
	 * The per-phase costs are floats, set only by the station constructor, with no setters. The
	 * declaration order here is summit, peak, flat, valley, while that constructor takes them as
	 * valley, flat, peak, summit.
	 */
	public float summitCostphaseA;
	public float peakCostphaseA;
	public float flatCostphaseA;
	public float valleyCostphaseA;
	public float summitCostphaseB;
	public float peakCostphaseB;
	public float flatCostphaseB;
	public float valleyCostphaseB;
	public float summitCostphaseC;
	public float peakCostphaseC;
	public float flatCostphaseC;
	public float valleyCostphaseC;

	/**
	 * Returns the stored list itself, so changes made through the result also change this bean.
	 */
	public List<List<ElectricBean>> getmElectricList() {
		return mElectricList;
	}

	/**
	 * Keeps the caller's reference, so later changes the caller makes to that list show up here.
	 */
	public void setmElectricList(List<List<ElectricBean>> mElectricList) {
		this.mElectricList = mElectricList;
	}

	//各种相的费用
	public float summitCostAll;
	/**
	 * Like the per-phase costs, these totals are set only by the station constructor and have
	 * getters but no setters.
	 */
	public float peakCostAll;
	public float flatCostAll;
	public float valleyCostAll;
	/**
	 * JSON key total or total1. Constructors that take this as an int widen it exactly to double.
	 */
	@SerializedName(value = "total", alternate = "total1")
	public double powerTotalAll;
	/**
	 * Null unless one of the two constructors ending in a list argument, setmElectricList, or Gson
	 * under the key mElectricList sets it. It is both public and behind a getter and setter.
	 */
	public List<List<ElectricBean>> mElectricList;
	/**
	 * JSON key itemType or itemType1. The station constructor, the identity-and-total constructor
	 * and setElectricType also set it.
	 */
	@SerializedName(value = "itemType", alternate = "itemType1")
	public int electricType;

	/**
	 * This field and the three below take the JSON keys level, valley, peak and superpeak, or the
	 * same names with a 1 suffix, not their Java names. Constructors pass ints that widen exactly
	 * to double.
	 */
	@SerializedName(value = "level", alternate = "level1")
	public double flatPowerAll;
	@SerializedName(value = "valley", alternate = "valley1")
	public double valleyPowerAll;
	@SerializedName(value = "peak", alternate = "peak1")
	public double peakPowerAll;
	/**
	 * The superpeak key feeds the summit band, and getSummitPowerAll and setSummitPowerAll read
	 * and write this field.
	 */
	@SerializedName(value = "superpeak", alternate = "superpeak1")
	public double summitPowerAll;
	/**
	 * JSON key name or name1. Only some constructors set it, so printing or reading it may give
	 * null.
	 */
	@SerializedName(value = "name", alternate = "name1")
	public String moduleName;

	public void setFirstItemType(int firstItemType) {
		this.firstItemType = firstItemType;
	}


	public int getFirstItemType() {
		return firstItemType;
	}

	/**
	 * Gson can use this no-argument constructor to create an instance before it fills fields from
	 * JSON. Every field starts at 0, 0.0 or null.
	 */
	public ModuleAnalysisBean() {
	}

	/**
	 * Sets only identity, total, name, type, percentMax, allPowerTotal and energyRank. All band,
	 * phase and cost fields stay 0.
	 */
	public ModuleAnalysisBean(String serialNum, int address, double powerTotalAll, String moduleName, int electricType, double percentMax, double allPowerTotal, int energyRank) {
		this.serialNum = serialNum;
		this.address = address;
		this.powerTotalAll = powerTotalAll;
		this.moduleName = moduleName;
		this.electricType = electricType;
		this.percentMax = percentMax;
		this.allPowerTotal = allPowerTotal;
		this.energyRank = energyRank;
	}

	/**
	 * The int powerTotalAll is widened to double. Band, phase, date and rank fields stay at their
	 * defaults.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String moduleName, int itemID, int develItemId, int powerTotalAll) {
		this.serialNum = serialNum;
		this.address = address;
		this.moduleName = moduleName;
		this.itemID = itemID;
		this.develItemId = develItemId;
		this.powerTotalAll = powerTotalAll;
	}

	/**
	 * Identity and name only, so every numeric field is 0 and the remaining references are null.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String moduleName) {
		this.serialNum = serialNum;
		this.address = address;
		this.moduleName = moduleName;
	}

	/**
	 * Hourly record with bands, phases and the total. develItemId, energyItemId, ranks, costs,
	 * moduleName and mElectricList stay at their defaults.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;

	}

	/**
	 * Takes no hour, so hour stays 0. In exchange it fills develItemId and energyItemId, which the
	 * hourly constructors leave at 0.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int develItemId, int energyItemId, int powerTotalAll) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.develItemId = develItemId;
		this.energyItemId = energyItemId;
		this.powerTotalAll = powerTotalAll;

	}

	// the last four arguments are stored as the rank and rank fluctuation fields
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll, int energyRank, int energyRankFluctuation, int itemRank, int itemRankFluctuation) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;
		this.energyRank = energyRank;
		this.energyRankFluctuation = energyRankFluctuation;
		this.itemRank = itemRank;
		this.itemRankFluctuation = itemRankFluctuation;

	}

	/**
	 * Like the hourly constructor plus energyRank and a long allPowerTotal that widens to double,
	 * with possible precision loss past 2^53.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll, int energyRank, long allPowerTotal) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;
		this.energyRank = energyRank;
		this.allPowerTotal = allPowerTotal;
	}

	/**
	 * Extends the long-total constructor with firstItemType and moduleName as the last two
	 * arguments.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll, int energyRank, long allPowerTotal, int firstItemType, String moduleName) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;
		this.energyRank = energyRank;
		this.allPowerTotal = allPowerTotal;
		this.firstItemType = firstItemType;
		this.moduleName = moduleName;
	}

	/**
	 * percentMax comes in as a float and the list is stored by reference. moduleName stays null,
	 * unlike the overload that follows.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll, int energyRank, float percentMax, long allPowerTotal, List<List<ElectricBean>> mElectricList) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;
		this.energyRank = energyRank;
		this.allPowerTotal = allPowerTotal;
		this.percentMax = percentMax;
		this.mElectricList = mElectricList;
	}

	/**
	 * Same as the preceding constructor except for moduleName, which comes just before the list
	 * argument.
	 */
	public ModuleAnalysisBean(String serialNum, int address, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID, int powerTotalAll, int energyRank, float percentMax, long allPowerTotal, String moduleName, List<List<ElectricBean>> mElectricList) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;
		this.powerTotalAll = powerTotalAll;
		this.energyRank = energyRank;
		this.allPowerTotal = allPowerTotal;
		this.percentMax = percentMax;
		this.moduleName = moduleName;
		this.mElectricList = mElectricList;
	}

	/**
	 * The fullest constructor. stationID comes before serialNum, and both are Strings, so swapping
	 * them still compiles. The many float costs in valley, flat, peak, summit order also compile
	 * when misordered. powerTotalAll, allPowerTotal, percentMax, develItemId, energyItemId,
	 * firstItemType, moduleName and mElectricList stay at their defaults.
	 */
	public ModuleAnalysisBean(String stationID, String serialNum, int address, int electricType, String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int energyRank, int energyRankFluctuation, float energyProportion, int itemRank, int itemRankFluctuation, float itemProportion, int itemID, float valleyCostAll, float flatCostAll, float peakCostAll, float summitCostAll, float valleyCostphaseA, float flatCostphaseA, float peakCostphaseA, float summitCostphaseA, float valleyCostphaseB, float flatCostphaseB, float peakCostphaseB, float summitCostphaseB, float valleyCostphaseC, float flatCostphaseC, float peakCostphaseC, float summitCostphaseC) {
		this.serialNum = serialNum;
		this.address = address;
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.energyRank = energyRank;
		this.energyRankFluctuation = energyRankFluctuation;
		this.energyProportion = energyProportion;

		this.itemRank = itemRank;
		this.itemRankFluctuation = itemRankFluctuation;
		this.itemProportion = itemProportion;

		this.itemID = itemID;
		this.stationID = stationID;
		this.electricType = electricType;

		this.valleyCostAll = valleyCostAll;
		this.flatCostAll = flatCostAll;
		this.peakCostAll = peakCostAll;
		this.summitCostAll = summitCostAll;
		this.valleyCostphaseA = valleyCostphaseA;
		this.flatCostphaseA = flatCostphaseA;
		this.peakCostphaseA = peakCostphaseA;
		this.summitCostphaseA = summitCostphaseA;
		this.valleyCostphaseB = valleyCostphaseB;
		this.flatCostphaseB = flatCostphaseB;
		this.peakCostphaseB = peakCostphaseB;
		this.summitCostphaseB = summitCostphaseB;
		this.valleyCostphaseC = valleyCostphaseC;
		this.flatCostphaseC = flatCostphaseC;
		this.peakCostphaseC = peakCostphaseC;
		this.summitCostphaseC = summitCostphaseC;

	}

	/**
	 * Has no identity arguments, so serialNum and stationID stay null and address stays 0. The
	 * caller must set them if they are needed.
	 */
	public ModuleAnalysisBean(String date, int hour, int timeLength, int valleyPowerAll, int flatPowerAll, int peakPowerAll, int summitPowerAll, int valleyPowerphaseA, int flatPowerphaseA, int peakPowerphaseA, int summitPowerphaseA, int valleyPowerphaseB, int flatPowerphaseB, int peakPowerphaseB, int summitPowerphaseB, int valleyPowerphaseC, int flatPowerphaseC, int peakPowerphaseC, int summitPowerphaseC, int itemID) {
		this.date = date;
		this.hour = hour;
		this.timeLength = timeLength;
		this.valleyPowerAll = valleyPowerAll;
		this.flatPowerAll = flatPowerAll;
		this.peakPowerAll = peakPowerAll;
		this.summitPowerAll = summitPowerAll;
		this.valleyPowerphaseA = valleyPowerphaseA;
		this.flatPowerphaseA = flatPowerphaseA;
		this.peakPowerphaseA = peakPowerphaseA;
		this.summitPowerphaseA = summitPowerphaseA;
		this.valleyPowerphaseB = valleyPowerphaseB;
		this.flatPowerphaseB = flatPowerphaseB;
		this.peakPowerphaseB = peakPowerphaseB;
		this.summitPowerphaseB = summitPowerphaseB;
		this.valleyPowerphaseC = valleyPowerphaseC;
		this.flatPowerphaseC = flatPowerphaseC;
		this.peakPowerphaseC = peakPowerphaseC;
		this.summitPowerphaseC = summitPowerphaseC;
		this.itemID = itemID;

	}

	/**
	 * The band getters return doubles even when the values came from int constructor arguments, so
	 * whole-number inputs come back as values like 12.0.
	 */
	public double getPowerTotalAll() {
		return powerTotalAll;
	}

	public double getFlatPowerAll() {
		return flatPowerAll;
	}

	public double getValleyPowerAll() {
		return valleyPowerAll;
	}

	public double getPeakPowerAll() {
		return peakPowerAll;
	}

	public double getSummitPowerAll() {
		return summitPowerAll;
	}

	public String getSerialNum() {
		return serialNum;
	}

	/**
	 * Returns 0 unless setPhaseType or a direct write changed it, because no constructor sets it.
	 */
	public int getPhaseType() {
		return phaseType;
	}

	public int getAddress() {
		return address;
	}

	public int getTimeLength() {
		return timeLength;
	}

	public String getDate() {
		return date;
	}

	public int getHour() {
		return hour;
	}

	public int getValleyPowerphaseA() {
		return valleyPowerphaseA;
	}

	public int getFlatPowerphaseA() {
		return flatPowerphaseA;
	}

	public int getPeakPowerphaseA() {
		return peakPowerphaseA;
	}

	public int getSummitPowerphaseA() {
		return summitPowerphaseA;
	}

	public int getValleyPowerphaseB() {
		return valleyPowerphaseB;
	}

	public int getFlatPowerphaseB() {
		return flatPowerphaseB;
	}

	public int getPeakPowerphaseB() {
		return peakPowerphaseB;
	}

	public int getSummitPowerphaseB() {
		return summitPowerphaseB;
	}

	public int getValleyPowerphaseC() {
		return valleyPowerphaseC;
	}

	public int getFlatPowerphaseC() {
		return flatPowerphaseC;
	}

	public int getPeakPowerphaseC() {
		return peakPowerphaseC;
	}

	public int getSummitPowerphaseC() {
		return summitPowerphaseC;
	}


	/**
	 * The band setters take doubles, so unlike the int constructors they can store fractional
	 * values.
	 */
	public void setPowerTotalAll(double powerTotalAll) {
		this.powerTotalAll = powerTotalAll;
	}

	public void setFlatPowerAll(double flatPowerAll) {
		this.flatPowerAll = flatPowerAll;
	}


	public int getEnergyRank() {
		return energyRank;
	}

	public int getItemID() {
		return itemID;
	}


	public void setTimeLength(int timeLength) {
		this.timeLength = timeLength;
	}

	public void setValleyPowerAll(double valleyPowerAll) {
		this.valleyPowerAll = valleyPowerAll;
	}

	public void setPeakPowerAll(double peakPowerAll) {
		this.peakPowerAll = peakPowerAll;
	}

	public void setSummitPowerAll(double summitPowerAll) {
		this.summitPowerAll = summitPowerAll;
	}

	/**
	 * Returns the double that a constructor or setAllPowerTotal stored, including any precision
	 * already lost when a long argument was widened.
	 */
	public double getAllPowerTotal() {
		return allPowerTotal;
	}

	public void setAllPowerTotal(double allPowerTotal) {
		this.allPowerTotal = allPowerTotal;
	}

	public String getStationID() {
		return stationID;
	}

	public int getEnergyRankFluctuation() {
		return energyRankFluctuation;
	}

	public float getEnergyProportion() {
		return energyProportion;
	}


	public int getItemRank() {
		return itemRank;
	}

	public int getItemRankFluctuation() {
		return itemRankFluctuation;
	}

	public float getItemProportion() {
		return itemProportion;
	}

	public int getElectricType() {
		return electricType;
	}

	public double getPercentMax() {
		return percentMax;
	}

	public void setPercentMax(double percentMax) {
		this.percentMax = percentMax;
	}

	public String getModuleName() {
		return moduleName;
	}


	public void setPhaseType(int phaseType) {
		this.phaseType = phaseType;
	}

	public float getSummitCostphaseA() {
		return summitCostphaseA;
	}

	public float getPeakCostphaseA() {
		return peakCostphaseA;
	}

	public float getFlatCostphaseA() {
		return flatCostphaseA;
	}

	public float getValleyCostphaseA() {
		return valleyCostphaseA;
	}

	public float getSummitCostphaseB() {
		return summitCostphaseB;
	}

	public float getPeakCostphaseB() {
		return peakCostphaseB;
	}

	public float getFlatCostphaseB() {
		return flatCostphaseB;
	}

	public float getValleyCostphaseB() {
		return valleyCostphaseB;
	}

	public float getSummitCostphaseC() {
		return summitCostphaseC;
	}

	public float getPeakCostphaseC() {
		return peakCostphaseC;
	}

	public float getFlatCostphaseC() {
		return flatCostphaseC;
	}

	public float getValleyCostphaseC() {
		return valleyCostphaseC;
	}

	public float getSummitCostAll() {
		return summitCostAll;
	}

	public float getPeakCostAll() {
		return peakCostAll;
	}

	public float getFlatCostAll() {
		return flatCostAll;
	}

	public float getValleyCostAll() {
		return valleyCostAll;
	}

	/**
	 * Builds a one-line dump of every field except phaseType. String fields appear inside single
	 * quotes, so a null one prints as 'null'. mElectricList prints through List.toString, so a
	 * large nested list makes the output long.
	 */
	@Override
	public String toString() {
		return "ModuleAnalysisBean{" +
				"powerTotalAll=" + powerTotalAll +
				", timeLength=" + timeLength +
				", stationID='" + stationID + '\'' +
				", serialNum='" + serialNum + '\'' +
				", address=" + address +
				", electricType=" + electricType +
				", date='" + date + '\'' +
				", hour=" + hour +
				", valleyPowerAll=" + valleyPowerAll +
				", flatPowerAll=" + flatPowerAll +
				", peakPowerAll=" + peakPowerAll +
				", summitPowerAll=" + summitPowerAll +
				", valleyPowerphaseA=" + valleyPowerphaseA +
				", flatPowerphaseA=" + flatPowerphaseA +
				", peakPowerphaseA=" + peakPowerphaseA +
				", summitPowerphaseA=" + summitPowerphaseA +
				", valleyPowerphaseB=" + valleyPowerphaseB +
				", flatPowerphaseB=" + flatPowerphaseB +
				", peakPowerphaseB=" + peakPowerphaseB +
				", summitPowerphaseB=" + summitPowerphaseB +
				", valleyPowerphaseC=" + valleyPowerphaseC +
				", flatPowerphaseC=" + flatPowerphaseC +
				", peakPowerphaseC=" + peakPowerphaseC +
				", summitPowerphaseC=" + summitPowerphaseC +
				", energyRank=" + energyRank +
				", energyRankFluctuation=" + energyRankFluctuation +
				", energyProportion=" + energyProportion +
				", itemRank=" + itemRank +
				", itemRankFluctuation=" + itemRankFluctuation +
				", itemProportion=" + itemProportion +
				", itemID=" + itemID +
				", valleyCostAll=" + valleyCostAll +
				", flatCostAll=" + flatCostAll +
				", peakCostAll=" + peakCostAll +
				", summitCostAll=" + summitCostAll +
				", valleyCostphaseA=" + valleyCostphaseA +
				", flatCostphaseA=" + flatCostphaseA +
				", peakCostphaseA=" + peakCostphaseA +
				", summitCostphaseA=" + summitCostphaseA +
				", valleyCostphaseB=" + valleyCostphaseB +
				", flatCostphaseB=" + flatCostphaseB +
				", peakCostphaseB=" + peakCostphaseB +
				", summitCostphaseB=" + summitCostphaseB +
				", valleyCostphaseC=" + valleyCostphaseC +
				", flatCostphaseC=" + flatCostphaseC +
				", peakCostphaseC=" + peakCostphaseC +
				", summitCostphaseC=" + summitCostphaseC +
				", percentMax=" + percentMax +
				", allPowerTotal=" + allPowerTotal +
				", mElectricList=" + mElectricList +
				", develItemId=" + develItemId +
				", energyItemId=" + energyItemId +
				", firstItemType=" + firstItemType +
				", moduleName='" + moduleName + '\'' +
				'}';
	}

	/**
	 * Together with setEnergyRank and setModuleName, this is one of the few setters. Fields
	 * without setters can still be assigned directly because they are public.
	 */
	public void setElectricType(int electricType) {
		this.electricType = electricType;
	}

	public void setEnergyRank(int energyRank) {
		this.energyRank = energyRank;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}
}
