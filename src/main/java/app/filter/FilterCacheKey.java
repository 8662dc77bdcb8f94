package app.filter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class FilterCacheKey implements b3.f_2 {
   public String name;
   public String params;

   public FilterCacheKey(String name, String params) {
      this.name = name;
      this.params = params;
   }

   @Override
   public final void a(MessageDigest digest) {
      // The digest input is name, "_" and params in UTF-8. For example, ("x", "SAKURA") becomes
      // "x_SAKURA".
      digest.update((this.name + "_" + this.params).getBytes(StandardCharsets.UTF_8));
   }
}
