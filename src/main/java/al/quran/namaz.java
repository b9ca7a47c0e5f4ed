package al.quran;

/**
 * Prayer screen, opened from the More list and from the rows of category 18.
 */
public class namaz extends android.app.Activity{
public static Class<?> getObject() {
		return namaz.class;
	}
}
