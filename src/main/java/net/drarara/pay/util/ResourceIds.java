/*
 * Resolves Android resource ids by name through reflection on the nested classes of
 * com.minonix.iportal.R. lookupResource picks the nested class whose type suffix matches and reads
 * an int field, returning 0 when nothing is found or reflection fails. findResource matches the
 * nested class by simple name and returns the field's raw value, or null. The typed getters only
 * fix the type name, and the styleable getters cast that raw value to an Integer or an int array.
 */
package net.drarara.pay.util;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * 资源工具类
 * 
 */
public final class ResourceIds {
  
  // 根据文件名和资源名获取内部类
  private static Object findResource(Context context, String name,
      String type) {
    Log.d("xq_drarara_pay", "packageName=com.minonix.iportal");
    Log.d("xq_drarara_pay", "MResource,读取资源文件--->type=" + type +
      ", name=" + name);
    try {
      // Lookups always go to the R class of one fixed package, com.minonix.iportal, whatever the
      // context passed in.
      Class<?> cls = Class.forName("com.minonix.iportal.R");
      // 获取这个类中的内部类，比如 drawable，layout
      Class<?>[] innerClsArr = cls.getClasses();
      for (int i = 0; i < innerClsArr.length; i++) {
      	// 内部类的简单名，如 drawable
        String simpleName = innerClsArr[i].getSimpleName();
        if (simpleName.equals(type)) {
        	Class<?> innerClass = innerClsArr[i];
        	Field[] fields = innerClass.getFields();
        	for (Field field : fields) {
            // 内部类所有的字段（常量）的名字
        		String fieldName = field.getName();
        		// The first field whose name matches exactly is returned; if none matches, the
        		// outer loop goes on to any later class with the same simple name.
        		if (fieldName.equals(name)) {
              // 静态字段，无需实例化对象，传入 null 即可取值
        			return field.get(null);
        		}
        	}
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  // 根据文件名和资源名获取
  private static int lookupResource(Context context, String resourceName,
      String type) {
    Log.d("xq_drarara_pay", "packageName=com.minonix.iportal");
    Log.d("xq_drarara_pay", "MResource,读取资源文件--->type=" + type + ", name=" +
      resourceName);
    // The result stays 0 when the type class or field is missing or when any reflection step
    // throws.
    int resourceId = 0;
    try {
      String rPathStr = "com.minonix.iportal.R";
      // 获得这个类中的所有内部类的class
      Class<?>[] innerClasses = Class.forName(rPathStr).getClasses();
      Class<?> innerClass = null;
      /**
       * 内部类的全名如 com.example.R$drawable，以 "\\$" 分割后第二段即为
       * 资源类型 drawable，与要找的类型比较
       */
      int count = innerClasses.length;
      for (int i = 0; i < count; i++) {
        // The part after '$' in the name is the resource type: com.minonix.iportal.R$string gives
        // "string". A name without '$' throws and is caught below, ending the lookup.
        String resStr = (innerClasses[i].getName()).split("\\$")[1];
        if (resStr.equals(type)) {
          innerClass = innerClasses[i];
          break;
        }
      }
      if (innerClass != null) {
        // getField throws NoSuchFieldException for an unknown name, and the catch below turns that
        // into the 0 result.
        Field field = innerClass.getField(resourceName);
        // The object argument is ignored for a static field, so passing the class object still
        // reads the id.
        resourceId = field.getInt(innerClass);
        return resourceId;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return resourceId;
  }
  
  /**
   * 根据资源名获取字符串的id
   */
  public static int getStringId(Context context, String stringName) {
    return lookupResource(context, stringName, "string");
  }

  /**
   * 根据资源名获取Layout布局的id
   */
  public static int getLayoutId(Context context, String layoutName) {
    return lookupResource(context, layoutName, "layout");
  }

  /**
   * 根据资源名获取View控件的id
   */
  public static int getViewId(Context context, String viewName) {
    return lookupResource(context, viewName, "id");
  }

  /**
   * 根据资源名获取图片的id
   */
  public static int getDrawableId(Context context, String drawableName) {
    return lookupResource(context, drawableName, "drawable");
  }
  
  /**
   * 根据资源名获取styleable部分的id
   */
  public static int getStyleableId(Context context, String styleableName) {
    // The found value is unboxed, so the name must exist as an Integer field; a null result cannot
    // be unboxed.
    return (Integer) findResource(context, styleableName, "styleable");
  }
  
  /**
   * 根据资源名获取styleable部分的资源数组
   */
  public static int[] getStyleableArray(Context context, String styleableName) {
    // The raw value is cast to int[] for styleable entries stored as int arrays.
    return (int[]) findResource(context, styleableName, "styleable");
  }
}
