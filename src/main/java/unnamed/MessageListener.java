package unnamed;

/**
 * 监听事件
 * 
 */
public interface MessageListener {

	/**
	 * 事件
	 * 
	 * @param type 事件类型
	 * @param data 数据
	 */
	void handle(String type, MessageData data);

}
