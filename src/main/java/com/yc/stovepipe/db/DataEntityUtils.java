/*
 * Builds, once per process, a fixed catalogue of exercise video entries and the day-by-day workout
 * plans that refer to them, then answers lookups and thumbnail requests against that data. A
 * static initializer fills dayMap, keyed first by a level string and then by day number, through
 * four init methods. It then fills videoAllData with entries that carry a raw resource id, a name
 * and a label, and creates one shared MediaMetadataRetriever. Callers fetch a day's list with
 * getDayData or getData, resolve a day entry to its catalogue entry with getOneData or
 * getOneDataId, and pass that id to getVideoThumb to read a frame from the bundled video.
 */
package com.yc.stovepipe.db;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.yc.stovepipe.MyApp;
import com.yc.stovepipe.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * All state lives in static fields and every method is static, so each caller in the process sees
 * the same maps and lists. Nothing here creates an instance of this class, and all data is in
 * place as soon as the class is first used.
 */
public class DataEntityUtils
{
	/**
	 * Maps a level key, such as "基础" or "办公室-初级", to a map from day number to that day's exercise
	 * list. Only the static initializer fills it. It is public and mutable, so any code that
	 * changes it also changes what getDayData and getData return for the rest of the process. The
	 * three main levels use days 1 to 21. The three office levels have only day 1.
	 */
	public static Map<String, Map<Integer, ArrayList<VideoEntity>>> dayMap     = new HashMap<String, Map<Integer, ArrayList<VideoEntity>>>();

	/**
	 * Catalogue of exercise video entries, each built with a raw resource id, a name and a label,
	 * in the order initAll adds them. getOneData and getOneDataId search it with indexOf, so if
	 * two entries are equal under VideoEntity.equals, the one added earlier is always the one
	 * found.
	 */
	public static ArrayList<VideoEntity>       videoAllData = new ArrayList<VideoEntity>();
	/**
	 * A single retriever shared by every getVideoThumb call. Each call sets a new data source on
	 * it, so its state reflects whichever call set a source last.
	 */
	private static MediaMetadataRetriever media        ;
	/**
	 * Builds the plan stored under "基础": days 1 to 21, each a list of eight entries. The entries
	 * are built from a name alone or from a name and a label, and none is given a resource id.
	 * Days 2 to 7 walk through distinct names. Days 1 and 8 to 21 each hold four names listed
	 * twice in the same order. The finished map is put under its key twice, once after day 7 and
	 * again at the end.
	 */
	private static void initJC()
	{
		// Both locals start as null and are replaced at once. Every day below assigns a fresh list
		// before adding to it, so no two days share a list object, and editing one day's list
		// never changes another day.
		Map<Integer, ArrayList<VideoEntity>> map = null;
		ArrayList<VideoEntity> list = null;

		map = new HashMap<Integer, ArrayList<VideoEntity>>();
		list = new ArrayList<VideoEntity>();
		// Day 1 holds four names followed by the same four in the same order, eight entries in
		// all. An ArrayList keeps every add, so the repeats stay as separate entries at indexes 0
		// to 3 and 4 to 7.
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		// The key is the day number, autoboxed to an Integer. getDayData looks it up with an int
		// that boxes to an equal key, so this list is exactly what getDayData(1, "基础") returns,
		// the same object and not a copy.
		map.put(1, list);

		list = new ArrayList<VideoEntity>();
		// Days 2 to 7 walk the catalogue names in alphabetical order, and each day picks up where
		// the previous one stopped. For example, day 2 ends at "bottomsup lunge left" and day 3
		// starts at "bottomsup lunge right". None of these six days repeats a name within itself.
		list.add(new VideoEntity("aquaman"));
		list.add(new VideoEntity("arm leg raises"));
		list.add(new VideoEntity("arm supcrunch"));
		list.add(new VideoEntity("bear plank leg lifts left"));
		list.add(new VideoEntity("bear plank leg lifts right"));
		list.add(new VideoEntity("bicycle"));
		list.add(new VideoEntity("bottomsup"));
		list.add(new VideoEntity("bottomsup lunge left"));
		// The map stores the list reference. Adding to this list after the put would still change
		// day 2, which is why the next block assigns a new list before it adds anything.
		map.put(2, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("bottomsup lunge right"));
		list.add(new VideoEntity("bottomsup lunge to crossover lunge"));
		list.add(new VideoEntity("butter fly"));
		list.add(new VideoEntity("catch"));
		list.add(new VideoEntity("core rapid"));
		list.add(new VideoEntity("cork screw"));
		list.add(new VideoEntity("crisscross"));
		list.add(new VideoEntity("crossover crunch"));
		// Day 3 continues the alphabetical run. It ends at "crossover crunch", and day 4 starts at
		// "crunch".
		map.put(3, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		list.add(new VideoEntity("dead bug"));
		list.add(new VideoEntity("diagonal squat left"));
		list.add(new VideoEntity("diagonal squat right"));
		list.add(new VideoEntity("dish"));
		list.add(new VideoEntity("double crunch"));
		map.put(4, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		// Day 5 runs from "dragon flag" to "high kneeabs". The same eight names, in the same
		// order, make up each half of day 9 of "进阶" and of days 10 and 21 of "困难".
		map.put(5, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		map.put(6, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("leg raise spulsator"));
		// Day 7 ends the alphabetical run. Its middle four names are also the four names that make
		// up day 1, so those exercises appear in both days.
		map.put(7, list);

		// This put stores the map while it holds only days 1 to 7. The same map object keeps
		// receiving days 8 to 21 below. dayMap holds a reference to it, so the later days are
		// visible under this key as soon as they are added.
		dayMap.put("基础", map);

		list = new ArrayList<VideoEntity>();
		// From day 8 on, some days build their entries with a name and a label. Each label matches
		// the label initAll gives the same name, for example "aquaman" with "蝶泳" and "wide second"
		// with "宽蹲". Each of these days is four entries followed by the same four again.
		list.add(new VideoEntity("wide second", "宽蹲"));
		list.add(new VideoEntity("aquaman", "蝶泳"));
		list.add(new VideoEntity("arm leg raises", "伸手伸腿"));
		list.add(new VideoEntity("arm supcrunch", "伸手抬升"));
		list.add(new VideoEntity("wide second", "宽蹲"));
		list.add(new VideoEntity("aquaman", "蝶泳"));
		list.add(new VideoEntity("arm leg raises", "伸手伸腿"));
		list.add(new VideoEntity("arm supcrunch", "伸手抬升"));
		// Days 8 to 21 go into the same map as days 1 to 7. After this method, the "基础" entry
		// holds keys 1 to 21, with eight entries under each key.
		map.put(8, list);

		list = new ArrayList<VideoEntity>();
		// Day 9 repeats four consecutive names from day 3, each given the label the catalogue uses
		// for that name.
		list.add(new VideoEntity("catch", "双手卧抓"));
		list.add(new VideoEntity("core rapid", "交叉换球"));
		list.add(new VideoEntity("cork screw", "抬腿扭"));
		list.add(new VideoEntity("crisscross", "交叉抬腿"));
		list.add(new VideoEntity("catch", "双手卧抓"));
		list.add(new VideoEntity("core rapid", "交叉换球"));
		list.add(new VideoEntity("cork screw", "抬腿扭"));
		list.add(new VideoEntity("crisscross", "交叉抬腿"));
		map.put(9, list);

		list = new ArrayList<VideoEntity>();
		// Day 10 goes back to the one-argument constructor. These entries get no label here,
		// unlike the entries of days 8 and 9. Its four names are the middle of day 4's run, listed
		// twice.
		list.add(new VideoEntity("dead bug"));
		list.add(new VideoEntity("diagonal squat left"));
		list.add(new VideoEntity("diagonal squat right"));
		list.add(new VideoEntity("dish"));
		list.add(new VideoEntity("dead bug"));
		list.add(new VideoEntity("diagonal squat left"));
		list.add(new VideoEntity("diagonal squat right"));
		list.add(new VideoEntity("dish"));
		// Whichever constructor is used, each day in this method holds exactly eight entries, so
		// code that counts positions within a day sees indexes 0 to 7.
		map.put(10, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("crisscross", "交叉抬腿"));
		list.add(new VideoEntity("push through", "穿刺"));
		list.add(new VideoEntity("Crunch", "仰卧起坐"));
		list.add(new VideoEntity("Heel Touch", "卧摸膝"));
		list.add(new VideoEntity("crisscross", "交叉抬腿"));
		list.add(new VideoEntity("push through", "穿刺"));
		list.add(new VideoEntity("Crunch", "仰卧起坐"));
		list.add(new VideoEntity("Heel Touch", "卧摸膝"));
		map.put(11, list);

		list = new ArrayList<VideoEntity>();
		// The left and right variants of a pair sit next to each other and get different labels.
		// The same order is kept in the repeated half of the day.
		list.add(new VideoEntity("bear plank leg lifts left", "左部支撑抬右腿"));
		list.add(new VideoEntity("bear plank leg lifts right", "右部支撑抬左腿"));
		list.add(new VideoEntity("bicycle", "仰自行车"));
		list.add(new VideoEntity("bottomsup", "背部抬腿"));
		list.add(new VideoEntity("bear plank leg lifts left", "左部支撑抬右腿"));
		list.add(new VideoEntity("bear plank leg lifts right", "右部支撑抬左腿"));
		list.add(new VideoEntity("bicycle", "仰自行车"));
		list.add(new VideoEntity("bottomsup", "背部抬腿"));
		// Day 12 uses four consecutive names from day 2, each with the label the catalogue gives
		// it.
		map.put(12, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("bottomsup lunge left", "跪膝左抬腿"));
		list.add(new VideoEntity("bottomsup lunge right", "跪膝右抬腿"));
		list.add(new VideoEntity("bottomsup lunge to crossover lunge", "跪膝抬腿交叉蹬"));
		list.add(new VideoEntity("butter fly", "蝴蝶展翅"));
		list.add(new VideoEntity("bottomsup lunge left", "跪膝左抬腿"));
		list.add(new VideoEntity("bottomsup lunge right", "跪膝右抬腿"));
		list.add(new VideoEntity("bottomsup lunge to crossover lunge", "跪膝抬腿交叉蹬"));
		list.add(new VideoEntity("butter fly", "蝴蝶展翅"));
		// Day 13 is the four names that cross the boundary between days 2 and 3. It starts with
		// "bottomsup lunge left" and ends with "butter fly", each with its catalogue label, listed
		// twice.
		map.put(13, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("knee tuck", "屈膝"));
		list.add(new VideoEntity("Knees Up Crunch", "仰卧提膝"));
		list.add(new VideoEntity("Legs Lower", "卧抬腿"));
		list.add(new VideoEntity("Plank", "平板支撑"));
		list.add(new VideoEntity("knee tuck", "屈膝"));
		list.add(new VideoEntity("Knees Up Crunch", "仰卧提膝"));
		list.add(new VideoEntity("Legs Lower", "卧抬腿"));
		list.add(new VideoEntity("Plank", "平板支撑"));
		map.put(14, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		// Day 15 covers the last four names of day 3's and day 4's runs, from "crossover crunch"
		// to "curtsy lunges right", without labels.
		map.put(15, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("situp crossover", "屈膝坐立侧身"));
		list.add(new VideoEntity("Reverse Plank Kicks", "反向支撑踢腿"));
		list.add(new VideoEntity("ToeTouch", "举腿卷腹"));
		list.add(new VideoEntity("High Knee Abs", "高抬腿"));
		list.add(new VideoEntity("situp crossover", "屈膝坐立侧身"));
		list.add(new VideoEntity("Reverse Plank Kicks", "反向支撑踢腿"));
		list.add(new VideoEntity("ToeTouch", "举腿卷腹"));
		list.add(new VideoEntity("High Knee Abs", "高抬腿"));
		// Day 16 builds every entry with a name and a label. Each label is the same string the
		// catalogue uses for the entry with that exercise.
		map.put(16, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("double crunch"));
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("double crunch"));
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		// Days 17 to 21 move on through the names of days 4 to 7, four at a time, each set listed
		// twice and all built from names alone.
		map.put(17, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		map.put(18, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		map.put(19, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		map.put(20, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		// Day 21 is the last day added here. Its four names begin day 7's list.
		map.put(21, list);

		// Putting the same map under the same key again leaves dayMap pointing at the one object
		// that now holds days 1 to 21. The earlier put already referred to it, so this line
		// changes what dayMap holds only if that entry was replaced in between.
		dayMap.put("基础", map);
	}
	/**
	 * Builds the plan stored under "进阶": days 1 to 21, each sixteen name-only entries. Most days
	 * are eight names followed by the same eight again. Days 2 and 17 end their second half with
	 * the other side of a left/right pair. Day 10 swaps its first two names in the second half.
	 * The map is put under its key after day 7 and again after day 21, so the later days land in
	 * the stored object.
	 */
	private static void initJJ()
	{
		Map<Integer, ArrayList<VideoEntity>> map;
		ArrayList<VideoEntity> list;
		map = new HashMap<Integer, ArrayList<VideoEntity>>();

		// The first new list is replaced on the next line before anything is added to it. The list
		// actually stored as day 1 is the second one.
		list = new ArrayList<VideoEntity>();
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("leg raise spulsator"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("leg raise spulsator"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		// Day 1 has sixteen entries: eight names, then the same eight in the same order. Every day
		// in this method has sixteen entries, twice the count of a "基础" day.
		map.put(1, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		// Here the second half ends with "ainbows right", where the first half ended with
		// "rainbows left", so both sides of that pair appear once. This spelling is the same as
		// the catalogue entry built from the rainbowsright resource.
		list.add(new VideoEntity("ainbows right"));
		map.put(2, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		// Day 3 holds the four "rear foot elevated" variants, left and right side by side,
		// followed by four more names. That set of eight is then repeated.
		map.put(3, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		// The left and right sides follow each other, as in each copy of the block.
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("single legs quat reacha cross right"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("single legs quat reacha cross right"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		map.put(4, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		// The leading space is part of the name. The catalogue entry built from the
		// sumosquattocalfraise resource has the same leading space, so the two strings are equal
		// as written. Removing it in only one place makes them differ.
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		map.put(5, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		// Day 6 is the same eight names, in the same order, as day 8 here and day 4 of "困难". Each
		// is still a separate list object.
		map.put(6, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		list.add(new VideoEntity("ainbows right"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		list.add(new VideoEntity("ainbows right"));
		// Day 7 holds "rainbows left" and "ainbows right" in each half, so each half covers both
		// sides of that pair.
		map.put(7, list);

		// As in initJC, the map is stored here holding days 1 to 7, and it is filled up to day 21
		// afterwards through the same reference.
		dayMap.put("进阶", map);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		map.put(8, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		map.put(9, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("reverse lunge"));
		// In the second half of day 10, "reverse crunch" comes before "reverse lunge", the reverse
		// of the order in this first half. The other six names keep their positions.
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("russian twist"));
		list.add(new VideoEntity("seated crisscross"));
		list.add(new VideoEntity("seated flutter kicks"));
		list.add(new VideoEntity("side jack knives"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("russian twist"));
		list.add(new VideoEntity("seated crisscross"));
		list.add(new VideoEntity("seated flutter kicks"));
		list.add(new VideoEntity("side jack knives"));
		map.put(10, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("side leg raise"));
		list.add(new VideoEntity("side lunge shift"));
		list.add(new VideoEntity("side plank"));
		list.add(new VideoEntity("side plank dips"));
		list.add(new VideoEntity("side skaters"));
		list.add(new VideoEntity("side stepup"));
		list.add(new VideoEntity("single leg dead lift left"));
		list.add(new VideoEntity("single leg dead lift right"));
		list.add(new VideoEntity("side leg raise"));
		list.add(new VideoEntity("side lunge shift"));
		list.add(new VideoEntity("side plank"));
		list.add(new VideoEntity("side plank dips"));
		list.add(new VideoEntity("side skaters"));
		list.add(new VideoEntity("side stepup"));
		list.add(new VideoEntity("single leg dead lift left"));
		list.add(new VideoEntity("single leg dead lift right"));
		// Day 11 holds both "single leg dead lift" sides in each half. These are the only day-list
		// uses of those two catalogue names in this method.
		map.put(11, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single leg glute bridge left"));
		list.add(new VideoEntity("single leg glute bridge right"));
		list.add(new VideoEntity("single leg hip lift left"));
		list.add(new VideoEntity("single leg hip lift right"));
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("single leg glute bridge left"));
		list.add(new VideoEntity("single leg glute bridge right"));
		list.add(new VideoEntity("single leg hip lift left"));
		list.add(new VideoEntity("single leg hip lift right"));
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		// Day 12 is the same eight names, in the same order, as day 20 of "困难".
		map.put(12, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		map.put(13, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		// "toetouch", "vsit" and "walking lunge" come from the end of the catalogue. Day 14 here
		// and day 14 of "困难" hold the same sixteen names.
		list.add(new VideoEntity("toetouch"));
		list.add(new VideoEntity("vsit"));
		list.add(new VideoEntity("walking lunge"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		list.add(new VideoEntity("toetouch"));
		list.add(new VideoEntity("vsit"));
		list.add(new VideoEntity("walking lunge"));
		map.put(14, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		list.add(new VideoEntity("ainbows right"));
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		list.add(new VideoEntity("ainbows right"));
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		map.put(15, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		map.put(16, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("aquaman"));
		list.add(new VideoEntity("arm leg raises"));
		list.add(new VideoEntity("arm supcrunch"));
		list.add(new VideoEntity("bear plank leg lifts left"));
		list.add(new VideoEntity("bear plank leg lifts right"));
		list.add(new VideoEntity("bicycle"));
		list.add(new VideoEntity("bottomsup"));
		list.add(new VideoEntity("bottomsup lunge left"));
		list.add(new VideoEntity("aquaman"));
		list.add(new VideoEntity("arm leg raises"));
		list.add(new VideoEntity("arm supcrunch"));
		list.add(new VideoEntity("bear plank leg lifts left"));
		list.add(new VideoEntity("bear plank leg lifts right"));
		list.add(new VideoEntity("bicycle"));
		list.add(new VideoEntity("bottomsup"));
		// Day 17's second half ends with the right-side variant, so the list holds "bottomsup
		// lunge left" once and "bottomsup lunge right" once, rather than the left one twice.
		list.add(new VideoEntity("bottomsup lunge right"));
		map.put(17, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("catch"));
		list.add(new VideoEntity("core rapid"));
		list.add(new VideoEntity("cork screw"));
		list.add(new VideoEntity("crisscross"));
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		list.add(new VideoEntity("catch"));
		list.add(new VideoEntity("core rapid"));
		list.add(new VideoEntity("cork screw"));
		list.add(new VideoEntity("crisscross"));
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		// Days 18 to 21 each take eight consecutive names from the start of the alphabet and list
		// them twice, the same names days 3 to 7 of "基础" walk through.
		map.put(18, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("dead bug"));
		list.add(new VideoEntity("diagonal squat left"));
		list.add(new VideoEntity("diagonal squat right"));
		list.add(new VideoEntity("dish"));
		list.add(new VideoEntity("double crunch"));
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("dead bug"));
		list.add(new VideoEntity("diagonal squat left"));
		list.add(new VideoEntity("diagonal squat right"));
		list.add(new VideoEntity("dish"));
		list.add(new VideoEntity("double crunch"));
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		map.put(19, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		map.put(20, list);

		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		map.put(21, list);

		// Puts the same object again. After this line, the "进阶" entry holds days 1 to 21 with
		// sixteen entries each.
		dayMap.put("进阶", map);
	}
	
	/**
	 * Builds the plan stored under "困难": days 1 to 21, each sixteen name-only entries, mostly
	 * eight names followed by the same eight. Days 11 and 13 end their second half with the other
	 * side of a left/right pair. Several days hold identical names: days 1, 15 and 17; days 6 and
	 * 7; days 10 and 21; days 12 and 18. They are still separate list objects, so editing one
	 * day's list leaves the others unchanged.
	 */
	private static void initKN()
	{
		Map<Integer, ArrayList<VideoEntity>> map = null;
		ArrayList<VideoEntity> list = null;
		map = new HashMap<Integer, ArrayList<VideoEntity>>();
		// This list is discarded when the next line assigns another one, so day 1 receives the
		// second list.
		list = new ArrayList<VideoEntity>();
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		// Day 1 is eight consecutive names from the "squat to sumo" to "supporteds ingle leg squat
		// right" range, listed twice. Days 15 and 17 repeat exactly this set.
		map.put(1, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("russian twist"));
		list.add(new VideoEntity("seated crisscross"));
		list.add(new VideoEntity("seated flutter kicks"));
		list.add(new VideoEntity("side jack knives"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("russian twist"));
		list.add(new VideoEntity("seated crisscross"));
		list.add(new VideoEntity("seated flutter kicks"));
		list.add(new VideoEntity("side jack knives"));
		map.put(2, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("hip raise"));
		list.add(new VideoEntity("hip thrust"));
		list.add(new VideoEntity("hipthrust single arm reach"));
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		map.put(3, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		list.add(new VideoEntity("situp"));
		list.add(new VideoEntity("situp crossover"));
		list.add(new VideoEntity("squat to chair"));
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		map.put(4, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		map.put(5, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		// Days 6 and 7 are built separately with the same sixteen names in the same order.
		map.put(6, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		list.add(new VideoEntity("rear foot elevated dead lift left"));
		list.add(new VideoEntity("rear foot elevated dead lift right"));
		list.add(new VideoEntity("rear foot elevated splits quat left"));
		list.add(new VideoEntity("rear foot elevated splits quat right"));
		list.add(new VideoEntity("reverse crunch"));
		list.add(new VideoEntity("reverse lunge"));
		list.add(new VideoEntity("reverse plank kicks"));
		list.add(new VideoEntity("romanian dead lift"));
		map.put(7, list);
		
		// As in the other levels, the map is stored with days 1 to 7 and completed up to day 21
		// through the same reference afterwards.
		dayMap.put("困难", map);
		
		// From day 8 on, a blank line separates the two halves of each list. Both halves are still
		// added to one list, so each day here holds sixteen entries.
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		list.add(new VideoEntity("hip raise"));
		
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		list.add(new VideoEntity("hip raise"));
		map.put(8, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("catch"));
		list.add(new VideoEntity("core rapid"));
		list.add(new VideoEntity("cork screw"));
		list.add(new VideoEntity("crisscross"));
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		
		list.add(new VideoEntity("catch"));
		list.add(new VideoEntity("core rapid"));
		list.add(new VideoEntity("cork screw"));
		list.add(new VideoEntity("crisscross"));
		list.add(new VideoEntity("crossover crunch"));
		list.add(new VideoEntity("crunch"));
		list.add(new VideoEntity("curtsy lunges left"));
		list.add(new VideoEntity("curtsy lunges right"));
		map.put(9, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		map.put(10, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("aquaman"));
		list.add(new VideoEntity("arm leg raises"));
		list.add(new VideoEntity("arm supcrunch"));
		list.add(new VideoEntity("bear plank leg lifts left"));
		list.add(new VideoEntity("bear plank leg lifts right"));
		list.add(new VideoEntity("bicycle"));
		list.add(new VideoEntity("bottomsup"));
		list.add(new VideoEntity("bottomsup lunge left"));
		
		list.add(new VideoEntity("aquaman"));
		list.add(new VideoEntity("arm leg raises"));
		list.add(new VideoEntity("arm supcrunch"));
		list.add(new VideoEntity("bear plank leg lifts left"));
		list.add(new VideoEntity("bear plank leg lifts right"));
		list.add(new VideoEntity("bicycle"));
		list.add(new VideoEntity("bottomsup"));
		// The second half ends with "bottomsup lunge right" instead of repeating the left variant,
		// so both sides of that pair appear once in day 11.
		list.add(new VideoEntity("bottomsup lunge right"));
		map.put(11, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		map.put(12, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		list.add(new VideoEntity("rainbows left"));
		
		list.add(new VideoEntity("oblique crunch"));
		list.add(new VideoEntity("pendulum"));
		list.add(new VideoEntity("plank"));
		list.add(new VideoEntity("plank hip touch downs"));
		list.add(new VideoEntity("power skip left"));
		list.add(new VideoEntity("power skip right"));
		list.add(new VideoEntity("push through"));
		// This second half ends with "ainbows right" rather than repeating "rainbows left", so
		// both sides of that pair appear in day 13. The spelling is the same as in the catalogue
		// entry.
		list.add(new VideoEntity("ainbows right"));
		map.put(13, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		list.add(new VideoEntity("toetouch"));
		list.add(new VideoEntity("vsit"));
		list.add(new VideoEntity("walking lunge"));
		
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		list.add(new VideoEntity("toetouch"));
		list.add(new VideoEntity("vsit"));
		list.add(new VideoEntity("walking lunge"));
		map.put(14, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		map.put(15, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		
		list.add(new VideoEntity("hollo wrock"));
		list.add(new VideoEntity("hydrants with leg extension left"));
		list.add(new VideoEntity("hydrants with leg extension right"));
		list.add(new VideoEntity("jackknife"));
		list.add(new VideoEntity("jackknifecrossover"));
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		map.put(16, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		
		list.add(new VideoEntity("squat to sumo"));
		list.add(new VideoEntity("static lunge left"));
		list.add(new VideoEntity("static lunge right"));
		list.add(new VideoEntity("stepup to chair"));
		list.add(new VideoEntity(" sumos quat to calf raise"));
		list.add(new VideoEntity("superman"));
		list.add(new VideoEntity("supporteds ingle leg squat left"));
		list.add(new VideoEntity("supporteds ingle leg squat right"));
		map.put(17, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		list.add(new VideoEntity("high plank kneeupin"));
		list.add(new VideoEntity("hipdrive"));
		list.add(new VideoEntity("hip drive stepup"));
		map.put(18, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("leg raise spulsator"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		
		list.add(new VideoEntity("kneesintwists"));
		list.add(new VideoEntity("knees up crunch"));
		list.add(new VideoEntity("knee to elbow"));
		list.add(new VideoEntity("knee tuck"));
		list.add(new VideoEntity("leg raise spulsator"));
		list.add(new VideoEntity("legs lower"));
		list.add(new VideoEntity("marching hip lift"));
		list.add(new VideoEntity("mountain climber"));
		map.put(19, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("single leg glute bridge left"));
		list.add(new VideoEntity("single leg glute bridge right"));
		list.add(new VideoEntity("single leg hip lift left"));
		list.add(new VideoEntity("single leg hip lift right"));
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		
		list.add(new VideoEntity("single leg glute bridge left"));
		list.add(new VideoEntity("single leg glute bridge right"));
		list.add(new VideoEntity("single leg hip lift left"));
		list.add(new VideoEntity("single leg hip lift right"));
		list.add(new VideoEntity("single leg raises"));
		list.add(new VideoEntity("single leg sit to stand left"));
		list.add(new VideoEntity("single leg sit to stand right"));
		list.add(new VideoEntity("single legs quat reacha cross left"));
		map.put(20, list);
		
		list = new ArrayList<VideoEntity>();
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		
		list.add(new VideoEntity("dragon flag"));
		list.add(new VideoEntity("falling tower exercise"));
		list.add(new VideoEntity("flutter kicks"));
		list.add(new VideoEntity("glute bridge"));
		list.add(new VideoEntity("glute bridge hip extension"));
		list.add(new VideoEntity("heel lift edsumo squat"));
		list.add(new VideoEntity("heel touch"));
		list.add(new VideoEntity("high kneeabs"));
		map.put(21, list);
		
		// Puts the same object again. The "困难" entry ends with keys 1 to 21, each holding sixteen
		// entries.
		dayMap.put("困难", map);
	}

	/**
	 * Builds three office levels, each in its own map that holds only day 1. "办公室-初级" gets five
	 * entries, "办公室-进阶" ten and "办公室-困难" sixteen, and each name appears once within its day. The
	 * names are, in order, the officevideo entries at the start of initAll, so the three days
	 * together list that group exactly once.
	 */
	private static void initBGS()
	{
		Map<Integer, ArrayList<VideoEntity>> map = null;
		ArrayList<VideoEntity> list = null;
		map = new HashMap<Integer, ArrayList<VideoEntity>>();
		// No day other than 1 exists for these levels. getDayData(2, "办公室-初级") therefore returns
		// null instead of a list.
		list = new ArrayList<VideoEntity>();
		
		list.add(new VideoEntity("arm and leg raise table"));
		list.add(new VideoEntity("calf raises"));
		// The trailing space is part of the name. The catalogue entry built from the chairjack
		// resource carries the same trailing space.
		list.add(new VideoEntity("chair jack "));
		list.add(new VideoEntity("chair pistol squats"));
		list.add(new VideoEntity("crisscross chair"));
		
		map.put(1, list);
		// This level maps only key 1 to this five-entry list, and dayMap stores the map as it
		// stands.
		dayMap.put("办公室-初级", map);
		
		// A new map is needed for each level. If the previous one were reused, all three office
		// keys would refer to one map whose day 1 is whichever list was put last.
		map = new HashMap<Integer, ArrayList<VideoEntity>>();
		list = new ArrayList<VideoEntity>();
		
		list.add(new VideoEntity("crunches chair"));
		list.add(new VideoEntity("cycling"));
		list.add(new VideoEntity("cycling crunches"));
		list.add(new VideoEntity("double kneelifts"));
		list.add(new VideoEntity("flutter kicks chair"));
		list.add(new VideoEntity("knee toel bow chair"));
		list.add(new VideoEntity("knee tucks chair"));
		list.add(new VideoEntity("leg raises"));
		list.add(new VideoEntity("leg raises hold"));
		list.add(new VideoEntity("leg raises with a twist"));
		
		map.put(1, list);
		// The second office level likewise holds only day 1. Its ten names continue the office
		// catalogue from "crunches chair" to "leg raises with a twist".
		dayMap.put("办公室-进阶", map);
		
		map = new HashMap<Integer, ArrayList<VideoEntity>>();
		list = new ArrayList<VideoEntity>();
		
		list.add(new VideoEntity("one arm push ups wall"));
		list.add(new VideoEntity("one arm table plank"));
		list.add(new VideoEntity("punches"));
		list.add(new VideoEntity("pushups"));
		list.add(new VideoEntity("rollouts"));
		list.add(new VideoEntity("seatedab twists"));
		list.add(new VideoEntity("side circles"));
		list.add(new VideoEntity("side leg raise stable"));
		list.add(new VideoEntity("side table plank"));
		list.add(new VideoEntity("standingv"));
		list.add(new VideoEntity("torso twists"));
		list.add(new VideoEntity("tricepdips"));
		list.add(new VideoEntity("tricepdipshold"));
		list.add(new VideoEntity("vtoboat"));
		list.add(new VideoEntity("wall sits"));
		list.add(new VideoEntity("wide second"));
		
		map.put(1, list);
		// The last office level holds the remaining sixteen office names, ending with "wide
		// second".
		dayMap.put("办公室-困难", map);
	}
	
	
	/**
	 * Fills the catalogue with one entry per bundled video, each built from an R.raw resource id,
	 * the name the day lists use and a label. Entries from the officevideo resources come first,
	 * then those from the workout video resources, in alphabetical order of resource name. The
	 * method only appends, so calling it a second time would add every entry again and indexOf
	 * would keep finding the first copies.
	 */
	private static void initAll()
	{
		// The R.raw constant is the raw resource id of the video file. getVideoThumb expects this
		// same kind of id and turns it back into a resource URI.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_armandlegraisetable, "arm and leg raise table", "交替抬手抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_calfraises, "calf raises", "提踵"));
		// The name keeps a trailing space, matching the string used in initBGS. The label is the
		// same string as the one given to "arm leg raises" further down.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_chairjack, "chair jack ", "伸手伸腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_chairpistolsquats, "chair pistol squats", "单腿蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_crisscrosschair, "crisscross chair", "腿部交叉"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_cruncheschair, "crunches chair", "支撑提腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_cycling, "cycling", "蹬自行车"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_cyclingcrunches, "cycling crunches", "仰卧自行车"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_doublekneelifts, "double kneelifts", "提膝卷腹"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_flutterkickschair, "flutter kicks chair", "蝴蝶踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_kneetoelbowchair, "knee toel bow chair", "肩肘侧身"));
		// This label is the same string as the one on "crunches chair", so two different resources
		// share a label. The name and the resource still tell the two apart.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_kneetuckschair, "knee tucks chair", "支撑提腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_legraises, "leg raises", "坐立抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_legraiseshold, "leg raises hold", "抬腿保持"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_legraiseswithatwist, "leg raises with a twist", "交叉抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_onearmpushupswall, "one arm push ups wall", "单手推墙"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_onearmtableplank, "one arm table plank", "单手支撑"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_punches, "punches", "拳击"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_pushups, "pushups", "俯卧撑"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_rollouts, "rollouts", "跪推"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_seatedabtwists, "seatedab twists", "坐抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_sidecircles, "side circles", "双侧转圈"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_sidelegraisestable, "side leg raise stable", "侧抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_sidetableplank, "side table plank", "侧撑"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_standingv, "standingv", "半蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_torsotwists, "torso twists", "扭腰"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_tricepdips, "tricepdips", "双臂屈伸"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_tricepdipshold, "tricepdipshold", "双臂屈伸保持"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_vtoboat, "vtoboat", "划船抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_wallsits, "wall sits", "靠墙蹲"));
		// This is the last office entry. initBGS ends its third office day with this name, and
		// initJC days 8 uses the same name with the same label.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_officevideo_widesecond, "wide second", "宽蹲"));
		// The workout video group starts here. Its names are the ones the three main levels' day
		// lists are built from, and its labels are the ones the two-argument entries in initJC
		// copy.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_aquaman, "aquaman", "蝶泳"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_armlegraises, "arm leg raises", "伸手伸腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_armsupcrunch, "arm supcrunch", "伸手抬升"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bearplanklegliftsleft, "bear plank leg lifts left", "左部支撑抬右腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bearplanklegliftsright, "bear plank leg lifts right", "右部支撑抬左腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bicycle, "bicycle", "仰自行车"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bottomsup, "bottomsup", "背部抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bottomsuplungeleft, "bottomsup lunge left", "跪膝左抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bottomsuplungeright, "bottomsup lunge right", "跪膝右抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_bottomsuplungetocrossoverlunge, "bottomsup lunge to crossover lunge", "跪膝抬腿交叉蹬"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_butterfly, "butter fly", "蝴蝶展翅"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_catch, "catch", "双手卧抓"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_corerapid, "core rapid", "交叉换球"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_corkscrew, "cork screw", "抬腿扭"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_crisscross, "crisscross", "交叉抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_crossovercrunch, "crossover crunch", "仰卧屈膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_crunch, "crunch", "仰卧起坐"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_curtsylungesleft, "curtsy lunges left", "左侧踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_curtsylungesright, "curtsy lunges right", "右侧踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_deadbug, "dead bug", "伸臂屈膝卧抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_diagonalsquatleft, "diagonal squat left", "左后压腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_diagonalsquatright, "diagonal squat right", "右后压腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_dish, "dish", "抬腿抬臂保持"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_doublecrunch, "double crunch", "双膝侧扭"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_dragonflag, "dragon flag", "卧定抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_fallingtowerexercise, "falling tower exercise", "跪膝后仰"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_flutterkicks, "flutter kicks", "蝴蝶双踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_glutebridge, "glute bridge", "双腿臀桥"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_glutebridgehipextension, "glute bridge hip extension", "臀桥"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_heelliftedsumosquat, "heel lift edsumo squat", "侧蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_heeltouch, "heel touch", "卧摸膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_highkneeabs, "high kneeabs", "高抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_highplankkneeupin, "high plank kneeupin", "支撑扭腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hipdrive, "hipdrive", "跪膝前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hipdrivestepup, "hip drive stepup", "跪膝上立"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hipraise, "hip raise", "背推"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hipthrust, "hip thrust", "臀部冲刺"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hipthrustsinglearmreach, "hipthrust single arm reach", "臀部冲刺抬臂"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hollowrock, "hollo wrock", "卷腹"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hydrantswithlegextensionleft, "hydrants with leg extension left", "俯跪右侧踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_hydrantswithlegextensionright, "hydrants with leg extension right", "俯跪左侧踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_jackknife, "jackknife", "仰卧折叠"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_jackknifecrossover, "jackknifecrossover", "折叠交叉"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_kneesintwists, "kneesintwists", "提膝侧扭"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_kneesupcrunch, "knees up crunch", "仰卧提膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_kneetoelbow, "knee to elbow", "壁虎"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_kneetuck, "knee tuck", "屈膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_legraisespulsator, "leg raise spulsator", "逐级抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_legslower, "legs lower", "卧抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_marchinghiplift, "marching hip lift", "臀桥抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_mountainclimber, "mountain climber", "登山"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_obliquecrunch, "oblique crunch", "侧卧腹斜肌卷腹"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_pendulum, "pendulum", "钟摆"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_plank, "plank", "平板支撑"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_plankhiptouchdowns, "plank hip touch downs", "平板侧倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_powerskipleft, "power skip left", "左跨步跳"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_powerskipright, "power skip right", "右跨步跳"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_pushthrough, "push through", "穿刺"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rainbowsleft, "rainbows left", "左彩虹"));
		// This name is spelled exactly as in the initJJ and initKN day lists that refer to this
		// resource, and it differs from its left-hand partner in more than the side word.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rainbowsright, "ainbows right", "右彩虹"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rearfootelevateddeadliftleft, "rear foot elevated dead lift left", "左腿前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rearfootelevateddeadliftright, "rear foot elevated dead lift right", "右腿前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rearfootelevatedsplitsquatleft, "rear foot elevated splits quat left", "左腿伸手前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_rearfootelevatedsplitsquatright, "rear foot elevated splits quat right", "右腿伸手前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_reversecrunch, "reverse crunch", "双膝下压"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_reverselunge, "reverse lunge", "后向压腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_reverseplankkicks, "reverse plank kicks", "反向支撑踢腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_romaniandeadlift, "romanian dead lift", "弯腰"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_russiantwist, "russian twist", "俄罗斯转体"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_seatedcrisscross, "seated crisscross", "抬腿交叉"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_seatedflutterkicks, "seated flutter kicks", "抬腿蝴蝶踢"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sidejackknives, "side jack knives", "侧卧抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sidelegraise, "side leg raise", "侧抬腿"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sidelungeshift, "side lunge shift", "侧面下蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sideplank, "side plank", "侧平板支撑"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sideplankdips, "side plank dips", "侧平板支撑移动"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sideskaters, "side skaters", "侧边滑步"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sidestepup, "side stepup", "侧部上行"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegdeadliftleft, "single leg dead lift left", "左后抬腿前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegdeadliftright, "single leg dead lift right", "右后抬腿前倾"));
		// These two labels are the same strings as the ones on the two "single leg dead lift"
		// entries just above. The entries differ only by name and resource.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegglutebridgeleft, "single leg glute bridge left", "左后抬腿前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegglutebridgeright, "single leg glute bridge right", "右后抬腿前倾"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singleleghipliftleft, "single leg hip lift left", "单腿抱左膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singleleghipliftright, "single leg hip lift right", "单腿抱右膝"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegraises, "single leg raises", "单抬腿"));
		// Left and right variants share one label here and in the static lunge and supported squat
		// pairs below, so the label alone does not tell the two entries apart.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegsittostandleft, "single leg sit to stand left", "单腿站立"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegsittostandright, "single leg sit to stand right", "单腿站立"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegsquatreachacrossleft, "single legs quat reacha cross left", "单腿后移"));
		// The "right" variant is used only by day 4 of "进阶"; the other day lists use the "left" name.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_singlelegsquatreachacrossright, "single legs quat reacha cross right", "单腿后移"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_situp, "situp", "屈膝坐立"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_situpcrossover, "situp crossover", "屈膝坐立侧身"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_squattochair, "squat to chair", "后蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_squattosumo, "squat to sumo", "深蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_staticlungeleft, "static lunge left", "静止屈膝蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_staticlungeright, "static lunge right", "静止屈膝蹲"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_stepuptochair, "stepup to chair", "上行"));
		// The leading space matches the day-list spelling in initJJ and initKN, so this name and
		// theirs are equal strings.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_sumosquattocalfraise, " sumos quat to calf raise", "深蹲提踵"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_superman, "superman", "超人"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_supportedsinglelegsquatleft, "supporteds ingle leg squat left", "单腿屈伸"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_supportedsinglelegsquatright, "supporteds ingle leg squat right", "单腿屈伸"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_toetouch, "toetouch", "举腿卷腹"));
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_vsit, "vsit", "平举卷腹"));
		// This is the last catalogue entry. Anything added after it is searched last by getOneData
		// and getOneDataId.
		videoAllData.add(new VideoEntity(R.raw.st_app_sixpack_images_workout_video_walkinglunge, "walking lunge", "弓步走"));

	}

	/**
	 * Runs once, when the class is first initialized, before any static method here can return. It
	 * sits after the field declarations, and Java runs static initializers in text order, so
	 * dayMap and videoAllData already exist when the init methods add to them. If it were placed
	 * above those fields, their initializers would run afterwards and replace the filled
	 * collections with empty ones.
	 */
	static
	{
		// The four plan builders write distinct level keys, so their relative order does not
		// matter. initAll fills a separate list and does not depend on them either.
		initJC();
		initJJ();
		initKN();
		initBGS();
		initAll();
		
		// The retriever is created last, alongside the data, so it exists before getVideoThumb can
		// first run. No code here releases it, so it is kept for as long as the class stays
		// loaded.
		media = new MediaMetadataRetriever();
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it are seen by
	 * every later call for that level and day. An unknown level makes dayMap.get return null, and
	 * the chained get then throws NullPointerException. A known level with a missing day returns
	 * null, for example day 22 of "基础" or day 2 of any office level.
	 */
	public static ArrayList<VideoEntity> getDayData(int day, String level)
	{
		return dayMap.get(level).get(day);
	}

	/**
	 * Returns the live day map for a level, keyed by day number, or null for a level key that was
	 * never put.
	 */
	public static Map<Integer, ArrayList<VideoEntity>> getData(String level)
	{
		return dayMap.get(level);
	}
	
	/**
	 * Resolves an entry, such as one taken from a day list, to the equal entry in the catalogue,
	 * where equality is whatever VideoEntity.equals defines. On a match the caller gets the
	 * catalogue object, so fields set only on the argument, such as a label from a two-argument
	 * constructor, are not in the result. With no match, the argument itself comes back unchanged.
	 * A null argument finds no element, since the catalogue holds none, and null is returned.
	 */
	public static VideoEntity getOneData(VideoEntity videoEntity){
		// indexOf scans from the front and stops at the first element equal to the argument, so
		// earlier catalogue entries win when two are equal. It returns -1 when nothing matches,
		// which is the only negative value it gives.
		int index = videoAllData.indexOf(videoEntity);
		if(index > -1){
			return videoAllData.get(index);
		}else{
			return videoEntity;
		}
	}
	
	/**
	 * Runs the same search as getOneData but returns the matched entry's id field, or -1 when
	 * nothing matches. getVideoThumb treats -1 as the case where no video is available, so the
	 * result of this method can be passed straight to it.
	 */
	public static int getOneDataId(VideoEntity videoEntity){
		int index = videoAllData.indexOf(videoEntity);
		if(index > -1){
			return videoAllData.get(index).id;
		}else{
			return -1;
		}
	}
	
	/**
	 * Reads one frame from a video bundled in the app's raw resources. MyApp.context must be set
	 * before the call, because both the package name and the data source come from it. Any
	 * exception from setDataSource or getFrameAtTime reaches the caller, since nothing here
	 * catches it.
	 */
	public static Bitmap getVideoThumb(int id){
		// -1 is the value getOneDataId returns when no catalogue entry matched. This early return
		// gives null without touching the shared retriever.
		if(id == -1)
			return null;
		String uriString = "android.resource://" + MyApp.context.getPackageName() + "/" + id;  
		// Points the shared retriever at this video, replacing whatever source an earlier call
		// set.
		media.setDataSource(MyApp.context, Uri.parse(uriString));  
		// With no time argument, the retriever chooses which frame to return. Nothing here caches
		// the result, so asking again for the same id reads a frame from the video again.
		return media.getFrameAtTime();
	}
}
