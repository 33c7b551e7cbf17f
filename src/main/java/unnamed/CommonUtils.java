/*
 * Static helpers shared across the program: unique ids built from the clock and a counter, integer
 * and date parsing and formatting, splitting text on one character, applying a single setting to a
 * component's four style getters, loading named resource files, closing streams or connections,
 * and showing modal dialogs. Two static fields hold shared state: the id counter, and the resource
 * cache, which maps a resource name to a weak reference so an unused resource can be collected and
 * is then reloaded on the next request. No method depends on another having been called first.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connection;

/**
 * 通用工具类，提供项目中常用的工具方法
 * 包括ID生成、日期处理、对话框显示、资源管理等功能
 */
public final class CommonUtils {
	// 内部功能：存储已加载的资源缓存（弱引用），避免重复加载
	private static Hashtable resourceCache = new Hashtable();
	// 内部功能：序列号计数器，用于生成唯一ID
	private static int sequence = 0;
	
	/**
	 * 生成唯一ID
	 * 内部功能：由当前毫秒时间和递增序列号拼接而成
	 */
	public static synchronized String nextUniqueId() {
		// Millis and counter are concatenated with no separator, so millis 1000 and counter 7
		// yield "10007"; synchronized keeps the read-and-increment of sequence atomic, and the int
		// counter wraps to negative after Integer.MAX_VALUE.
		return (new StringBuffer()).append(System.currentTimeMillis()).append("").append(sequence++).toString();
	}

	/**
	 * 安全解析整数
	 * 内部功能：将字符串转换为整数，解析失败时打印异常并返回默认值
	 */
	public static int parseIntSafe(String text, int defaultValue) {
		try {
			// Null, empty or non-numeric text such as "12a" throws NumberFormatException, which is
			// caught, its stack trace printed, and defaultValue returned.
			return Integer.parseInt(text);
		} catch (Exception ex) {
			ex.printStackTrace();
			return defaultValue;
		}
	}
	
	/**
	 * 判断两个对象是否相等
	 * 内部功能：安全地比较两个对象，处理null值情况
	 */
	public static boolean equalsNullSafe(Object o1, Object o2) {
		// With o1 null and o2 non-null, the result is o2.equals(null); when both are null the
		// final branch compares null to null and returns true.
		if (o1 != null) {
			return o1.equals(o2);
		} else if (o2 != null) {
			return o2.equals(o1);
		} else {
			return o1 == o2;
		}
	}
	
	/**
	 * 判断两个日期是否是同一天
	 * 内部功能：比较两个日期的年、月、日是否相同
	 */
	public static boolean isSameDay(Date d1, Date d2)  
    {  
        if(d1==null || d2==null) {  
            return false;  
        }  
        // Both calendars use the default time zone, and only year, month and day are compared, so
        // times just before and just after midnight give false.
        Calendar c1 = Calendar.getInstance();  
        Calendar c2 = Calendar.getInstance();        
        c1.setTime(d1);  
        c2.setTime(d2);
        if(c1.get(Calendar.YEAR)==c2.get(Calendar.YEAR) && c1.get(Calendar.MONTH)==c2.get(Calendar.MONTH) && c1.get(Calendar.DAY_OF_MONTH)==c2.get(Calendar.DAY_OF_MONTH)) {  
            return true;  
        } else { 
            return false;  
        }  
    }  
	
	/**
	 * 按分隔符分割字符串
	 * 内部功能：将以分隔符分隔的字符串拆分为多个字符串，存入Vector中
	 * @param src 源字符串
	 * @param delimiter 分隔符
	 * @param results 结果存储容器
	 */
	public static void splitInto(String src, char delimiter, Vector results){
		// lastIdx holds the previous delimiter position, so each delimiter adds the text since it.
		// For "a,,b," with ',' this appends "a", "" and "b"; a trailing empty piece is skipped, a
		// leading one is kept, empty src adds nothing, and results is appended to without being
		// cleared.
		int lastIdx = -1;
		for(int i=0; i<src.length(); i++) {
			if (src.charAt(i) == delimiter) {
				results.addElement(src.substring(lastIdx + 1, i));
				lastIdx = i;
			}
		}
		if (lastIdx < src.length() - 1) {
			results.addElement(src.substring(lastIdx + 1));
		}
	}
	
	/**
	 * 按分隔符分割字符串并返回结果
	 * 内部功能：将以分隔符分隔的字符串拆分为多个字符串，返回Vector类型的结果
	 * @param src 源字符串
	 * @param delimiter 分隔符
	 * @return 包含拆分后字符串的Vector
	 */
	public static Vector split(String src, char delimiter){
		// Same scan as splitInto, but into a new Vector that is returned, so the empty-piece rules
		// match.
		Vector results = new Vector();
		int lastIdx = -1;
		for(int i=0; i<src.length(); i++) {
			if (src.charAt(i) == delimiter) {
				results.addElement(src.substring(lastIdx + 1, i));
				lastIdx = i;
			}
		}
		if (lastIdx < src.length() - 1) {
			results.addElement(src.substring(lastIdx + 1));
		}
		return results;
	}

	/**
	 * 批量重置样式
	 * 内部功能：对组件的四种样式统一调用reset(0)，state参数未使用
	 */
	public static void resetAll(Component component, int state){
		// The same reset(0) call goes to the normal, selected, pressed and disabled styles in
		// turn.
		component.getStyle().reset(0);
		component.getSelectedStyle().reset(0);
		component.getPressedStyle().reset(0);
		component.getDisabledStyle().reset(0);
	}
	
	/**
	 * 批量设置背景图片
	 * 内部功能：将同一图片设为组件四种样式的背景图片
	 */
	public static void setAllImage(Component component, CarSource image){
		// Each of the four styles gets the same image object, with false as the second argument.
		component.getStyle().setImage(image, false);
		component.getSelectedStyle().setImage(image, false);
		component.getPressedStyle().setImage(image, false);
		component.getDisabledStyle().setImage(image, false);
	}
	
	/**
	 * 批量设置对齐方式
	 * 内部功能：同时设置组件四种样式的对齐方式
	 */
	public static void setAllAlignment(Component component, int alignment){
		component.getStyle().setAlignment(alignment);
		component.getSelectedStyle().setAlignment(alignment);
		component.getPressedStyle().setAlignment(alignment);
		component.getDisabledStyle().setAlignment(alignment);
	}
	
	/**
	 * 批量设置颜色
	 * 内部功能：同时设置组件四种样式的前景颜色
	 */
	public static void setAllColor(Component component, int color){
		component.getStyle().setColor(color);
		component.getSelectedStyle().setColor(color);
		component.getPressedStyle().setColor(color);
		component.getDisabledStyle().setColor(color);
	}
	
	/**
	 * 批量设置外边距
	 * 内部功能：同时设置组件四种样式某一边的外边距
	 */
	public static void setAllMargin(Component component, int side, int value){
		component.getStyle().setMargin(side, value);
		component.getSelectedStyle().setMargin(side, value);
		component.getPressedStyle().setMargin(side, value);
		component.getDisabledStyle().setMargin(side, value);
	}
	
	/**
	 * 批量设置内边距
	 * 内部功能：同时设置组件四种样式某一边的内边距
	 */
	public static void setAllPadding(Component component, int side, int value){
		component.getStyle().setPadding(side, value);
		component.getSelectedStyle().setPadding(side, value);
		component.getPressedStyle().setPadding(side, value);
		component.getDisabledStyle().setPadding(side, value);
	}
	
	
	/**
	 * 判断字符串是否为空
	 * 内部功能：检查字符串是否为null或空白字符串（去除空格后为空）
	 */
	public static boolean isBlank(String src) {
		// trim() removes leading and trailing characters at or below space, so "   " counts as
		// blank.
		return src == null || src.trim().length() == 0;
	}
	
	/**
	 * 判断Vector是否为空
	 * 内部功能：检查Vector是否为null或不包含任何元素
	 */
	public static boolean isNullOrEmpty(Vector src) {
		return src == null || src.isEmpty();
	}
	
	/**
	 * 将整数格式化为两位数字符串并追加到StringBuffer
	 * 内部功能：辅助方法，用于格式化时间和日期中的字段，不足两位时补零
	 */
	private static void appendTwoDigits(int number, StringBuffer sb) {
		// Only values below 10 get a leading zero: 7 gives "07", 12 gives "12"; a negative value
		// would also take the zero branch.
		if (number < 10) {
			sb.append("0").append(number);
		} else {
			sb.append(number);
		}
	}
	
	/**
	 * 格式化时间为HH:mm格式
	 * 内部功能：将Date对象转换为"时:分"格式的字符串
	 */
	public static String formatTime(Date src) {
		// HOUR_OF_DAY gives 24-hour time, so 9:05 in the evening becomes "21:05"; a capacity of 6
		// covers the five-character result.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(src);
		int hours = calendar.get(Calendar.HOUR_OF_DAY);
		int minutes = calendar.get(Calendar.MINUTE);
		StringBuffer text = new StringBuffer(6);
		appendTwoDigits(hours, text);
		text.append(":");
		appendTwoDigits(minutes, text);
		return text.toString();
	}
	
	/**
	 * 解析日期字符串
	 * 内部功能：将"年-月-日"格式的字符串转换为Date对象
	 */
	public static Date parseDate(String dateStr) {
		if (isBlank(dateStr)) {
			return null;
		} else {
			// The calendar starts at the current moment, and only year, month and day are set
			// below, so the returned Date keeps the current hour, minute, second and millisecond.
			Calendar calendar = Calendar.getInstance();
			int lastIdx = -1;
			int cnt = 0;
			for(int i=0; i<dateStr.length(); i++) {
				// The segment before the first '-' becomes YEAR and the second, minus one, becomes
				// MONTH, so "12" is stored as 11; a third or later dash-ended segment is parsed
				// but not stored, and a non-numeric segment throws NumberFormatException to the
				// caller.
				if (dateStr.charAt(i) == '-') {
					int num = Integer.parseInt(dateStr.substring(lastIdx + 1, i));
					switch (cnt) {
					case 0:
						calendar.set(Calendar.YEAR, num);
						break;
					case 1:
						calendar.set(Calendar.MONTH, num - 1);
						break;
					}
					lastIdx = i;
					cnt++;
				}
			}
			// The text after the last '-' is the day; with no '-' at all, the whole string is the
			// day and year and month stay current. With Calendar's default lenient mode, a day
			// past the month's end rolls into the next month.
			calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateStr.substring(lastIdx + 1)));
			return calendar.getTime();
		}
	}
	
	/**
	 * 格式化日期为yyyy-MM-dd格式
	 */
	public static String formatDate(Date src) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(src);
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added; the year is written unpadded while month
		// and day are padded to two digits.
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		StringBuffer text = new StringBuffer(20);
		text.append(year).append("-");
		appendTwoDigits(month, text);
		text.append("-");
		appendTwoDigits(day, text);
		return text.toString();
	}
	
	/**
	 * Each of these three loaders passes a fixed name to loadResource, which builds the path
	 * "/name.res" and shares its cache.
	 */
	public static ResourceFile loadTheme() {
		return loadResource("theme");
	}
	
	public static ResourceFile loadData() {
		return loadResource("data");
	}
	
	public static ResourceFile loadWeatherImages() {
		return loadResource("weatherImages");
	}
	
	/**
	 * 加载资源文件
	 * 内部功能：根据资源名称加载对应的资源文件，使用缓存机制避免重复加载
	 */
	private static ResourceFile loadResource(String resName) {
		ResourceFile rf;
		String path;
		// An entry can stay in the table after its weak referent is collected; get() then returns
		// null and the resource is reloaded and its entry replaced.
		if(resourceCache.containsKey(resName)){
			WeakReference weakReference = (WeakReference) resourceCache.get(resName);
			if ((rf = (ResourceFile) weakReference.get()) == null) {
				try {
					// For "theme" the path is "/theme.res". On IOException null is returned and
					// the cache is left as it was, so callers must handle a null result.
					path = "/" + resName + ".res";
					rf = ResourceFile.load(path);
					resourceCache.put(resName, new WeakReference(rf));
				} catch (IOException ex) {
					ex.printStackTrace();
					return null;
				}
			}
		} else {
			try {
				path = "/" + resName + ".res";
				rf = ResourceFile.load(path);
				resourceCache.put(resName, new WeakReference(rf));
			} catch (IOException ex) {
				ex.printStackTrace();
				return null;
			}
		}
		return rf;
	}
	
	/**
	 * A null stream is skipped, close errors are printed instead of thrown, and the finally block
	 * requests garbage collection whether or not close succeeded.
	 */
	public static void closeQuietly(InputStream inputStream) {
		try {
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			System.gc();
		}
	}
	
	/**
	 * Same pattern as the stream version: null is skipped, errors are printed, and collection is
	 * requested in finally.
	 */
	public static void closeQuietly(Connection connection) {
		try {
			if (connection != null) {
				connection.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			System.gc();
		}
	}
	
	/**
	 * Delegates to showMessageDialog, so the dialog shows one "确认" button.
	 */
	public static void showAlert(String message) {
		showMessageDialog(message);
	}
	
	/**
	 * 显示表单对话框
	 * 内部功能：显示包含指定文本的对话框，带一个"确定"按钮，上边距为屏幕尺寸的0.35倍
	 */
	public static void showFormDialog(String message, Integer tone, double widthFactor) {
		// The text wraps and is given alignment 1, and the panel fills a one-cell grid inside the
		// dialog content.
		FormPanel formPanel = new FormPanel(message);
		formPanel.setWordWrap(true);
		formPanel.setAlignment(1);
		Dialog dialog = new Dialog("");
		// Every dialog below uses the same in and out transitions before adding its own
		// buttons.
		ButtonFactory transitionIn = ButtonFactory.create(1, true, 300, true);
		ButtonFactory transitionOut = ButtonFactory.create(1, false, 300, true);
		dialog.setTransitionIn(transitionIn);
		dialog.setTransitionOut(transitionOut);
		dialog.addCommand(new Button("确定", 1));
		dialog.getContent().setLayout(new GridLayout(1, 1));
		dialog.getContent().addItem(formPanel);
		// The first show argument is the screen width times 0.35, truncated: a 240-pixel width
		// gives 84.
		dialog.show((int) (DeviceInfo.getInstance().getScreenWidth() * 0.35), 0, 0, 0, false, true);
	}
	
	/**
	 * 显示表单对话框，上边距按给定比例计算
	 */
	public static void showScaledFormDialog(String message, Integer tone, double scale) {
		FormPanel formPanel = new FormPanel(message);
		formPanel.setWordWrap(true);
		// Identical to showFormDialog apart from alignment 4 and the caller-given factor in the
		// show call.
		formPanel.setAlignment(4);
		Dialog dialog = new Dialog("");
		ButtonFactory transitionIn = ButtonFactory.create(1, true, 300, true);
		ButtonFactory transitionOut = ButtonFactory.create(1, false, 300, true);
		dialog.setTransitionIn(transitionIn);
		dialog.setTransitionOut(transitionOut);
		dialog.addCommand(new Button("确定", 1));
		dialog.getContent().setLayout(new GridLayout(1, 1));
		dialog.getContent().addItem(formPanel);
		// The cast truncates, so a scale of 0.5 on a 320-pixel screen gives 160.
		dialog.show((int) (DeviceInfo.getInstance().getScreenWidth() * scale), 0, 0, 0, false, true);
	}
	
	/**
	 * 显示带"确认"按钮的消息对话框
	 */
	public static void showMessageDialog(String message) {
		MessageLabel label = new MessageLabel(message);
		// The label sits in the BorderLayout center so it takes the content area.
		label.setPadding(4);
		Dialog dialog = new Dialog("");
		ButtonFactory transitionIn = ButtonFactory.create(1, true, 300, true);
		ButtonFactory transitionOut = ButtonFactory.create(1, false, 300, true);
		dialog.setTransitionIn(transitionIn);
		dialog.setTransitionOut(transitionOut);
		dialog.addCommand(new Button("确认", 1));
		dialog.getContent().setLayout(new BorderLayout());
		dialog.getContent().add("Center", label);
		// Width factor 0.65: a 240-pixel screen gives (int) 156.0 = 156.
		dialog.show((int) (DeviceInfo.getInstance().getScreenWidth() * 0.65), 0, 0, 0, false, true);
	}
	
	/**
	 * 显示确认对话框
	 * 内部功能：用户选择"确认"时返回true，否则返回false
	 */
	public static boolean confirmDialog(String message) {
		MessageLabel label = new MessageLabel(message);
		label.setPadding(4);
		Dialog dialog = new Dialog("");
		ButtonFactory transitionIn = ButtonFactory.create(1, true, 300, true);
		ButtonFactory transitionOut = ButtonFactory.create(1, false, 300, true);
		dialog.setTransitionIn(transitionIn);
		dialog.setTransitionOut(transitionOut);
		dialog.addCommand(new Button("确认", 1));
		// Button ids tell the choices apart: 1 for "确认" and 2 for "取消".
		dialog.addCommand(new Button("取消", 2));
		dialog.getContent().setLayout(new BorderLayout());
		dialog.getContent().add("Center", label);
		// show returns the chosen Button; a null result or any id other than 1 yields false.
		Button result = dialog.show((int) (DeviceInfo.getInstance().getScreenWidth() * 0.65), 0, 0, 0, false, true);
		if (result != null && result.getId() == 1) {
			return true;
		} else {
			return false;
		}
	}
}
