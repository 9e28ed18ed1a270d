/*
 * The outer class has no members of its own; each ChildBean pairs a fixed numeric id and name with
 * a checked flag that starts false and changes only through setChecked.
 */
package com.ralrelix.womenhouse.modle;

/**
 * 所属组织
 */
public class OrgBelongModel {

    public static class ChildBean {

        private int id;
        private String name;
        private boolean checked;

        public ChildBean(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
