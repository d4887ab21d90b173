/*
 * Holds the custom permission name string declared for this package.
 */
package in.lorvevex.stormit;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "in.lorvevex.stormit.permission.C2D_MESSAGE";
    }
}
