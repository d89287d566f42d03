/*
 * Lists the file categories, each with a fixed integer code; OTHER is 99, not the next number
 * after FILE's 10.
 */
package app.files;

public enum FileCategory {

    ALL(0), PPT(1), DOC(2),APK(3),
    ZIP(4),TXT(5),XLS(6),PDF(7),VIDEO(8),IMAGE(9),FILE(10),OTHER(99);

    private int code;
    private FileCategory(int code){
        this.code=code;
    }

    public int getCode(){
        return this.code;
    }
}
