package text;

/**
 * Substring test that the locale filter runs on each lowercased field.
 */
public final class StringMatching {
   public static boolean contains(String text, String query) {
      return text.contains(query);
   }
}
