// Stand-in for SoulPermission's Permissions: the permission names asked for together.
package com.qw.soul.permission.bean;

public class Permissions {
    private final String[] permissionNames;

    private Permissions(String[] permissionNames) {
        this.permissionNames = permissionNames;
    }

    public static Permissions build(String... permissionNames) {
        return new Permissions(permissionNames.clone());
    }

    public String[] getPermissionsString() {
        return permissionNames.clone();
    }
}
