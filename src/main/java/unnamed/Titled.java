/*
 * Lets a type expose the label text used as its title.
 */
package unnamed;

public interface Titled {
	
	/**
	 * 获取标题
	 */
	String getLabel();
}
