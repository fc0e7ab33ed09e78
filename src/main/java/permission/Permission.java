/*
 * Immutable value holding a permission name, whether it was granted and whether a rationale should
 * be shown; equality and hashing cover all three fields.
 */
package permission;

public class Permission {
   public final String name;
   public final boolean granted;
   public final boolean shouldShowRationale;

   public Permission(String name, boolean granted, boolean shouldShowRationale) {
      this.name = name;
      this.granted = granted;
      this.shouldShowRationale = shouldShowRationale;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(o != null && Permission.class == o.getClass()) {
         Permission that = (Permission)o;
         if(this.granted != that.granted) {
            return false;
         } else if(this.shouldShowRationale != that.shouldShowRationale) {
            return false;
         } else {
            return this.name.equals(that.name);
         }
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // 31-multiplier mix: for a granted permission without a rationale and a name hash h, the
      // result is (31*h + 1)*31 + 0 = 961*h + 31, with int overflow wrapping around.
      int result = this.name.hashCode();
      result = 31 * result + (this.granted?1:0);
      result = 31 * result + (this.shouldShowRationale?1:0);
      return result;
   }

   @Override
   public String toString() {
      // The rationale field is labelled shouldShowRequestPermissionRationale in this text.
      return "Permission{name=\'" + this.name + '\'' + ", granted=" + this.granted + ", shouldShowRequestPermissionRationale=" + this.shouldShowRationale + '}';
   }

}
