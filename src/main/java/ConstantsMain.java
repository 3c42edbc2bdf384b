/**
 * Shared constants; MAX_NUM_LOC is the cap the move listeners check against the right-hand lists.
 */
public class ConstantsMain {
 public static final int MAX_NUM_LOC = 5;
 public static final String SCRIPT_NAME = "";
 public static final String IMAGE_LOC = "";
 public static final String DEFAULT_INFO_IMG = "";
}
