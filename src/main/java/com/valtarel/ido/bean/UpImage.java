/*
 * Holds one image upload entry's text fields and a nested parameter object, with a toString for
 * logging.
 */
package com.valtarel.ido.bean;

public class UpImage {
    public String content;
    public String ismust;
    public String id;
    public String isok;
    public String thekey;
    public data paramObj;

    @Override
    public String toString() {
        return "UpImage{" +
                "content='" + content + '\'' +
                ", ismust='" + ismust + '\'' +
                ", id='" + id + '\'' +
                ", isok='" + isok + '\'' +
                ", thekey='" + thekey + '\'' +
                ", paramObj=" + paramObj +
                '}';
    }

    /**
     * Has no toString of its own, so paramObj prints as its class name and hash code.
     */
    public class data {
        public String paramMap;
    }
}
