/*
 * Holds one permission name as a static string constant.
 */
package app.demo.joshi.com.batterybecho;

public final class Manifest
{

  public static final class permission
  {
    public static final String C2D_MESSAGE = "app.joshi.com.bkp.permission.C2D_MESSAGE";
  }
}
