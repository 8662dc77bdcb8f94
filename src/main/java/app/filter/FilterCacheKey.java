/*
 * Glide cache signature that identifies a rendered image by a name and a parameter string, with
 * the disk key and equals and hashCode all built from those two fields.
 */
package app.filter;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

import com.bumptech.glide.load.Key;

public final class FilterCacheKey implements Key {
   public String name;
   public String params;

   public FilterCacheKey(String name, String params) {
      this.name = name;
      this.params = params;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest digest) {
      // Writes name, an underscore and params as UTF-8, so name "img" with params "SAKURA" adds
      // the bytes of "img_SAKURA"; a null field is written as "null".
      digest.update((this.name + "_" + this.params).getBytes(StandardCharsets.UTF_8));
   }

   // Glide's caches look keys up by equals and hashCode, so equal name and params must match.
   @Override
   public final boolean equals(Object o) {
      return o instanceof FilterCacheKey && Objects.equals(name, ((FilterCacheKey) o).name)
              && Objects.equals(params, ((FilterCacheKey) o).params);
   }

   @Override
   public final int hashCode() {
      return Objects.hash(name, params);
   }
}
