/*
 * Lists the browsing types, each with a label read from string resources. The labels are read
 * once, when the enum is first used, so AppContext.context must already be set then; otherwise
 * class initialization fails and the enum stays unusable.
 */
package app.files;

import app.AppContext;
import ageF9.StringIds;

public enum FileType {
    IMAGE( AppContext.context.getResources().getString(StringIds.IMAGE)),
    VIDEO( AppContext.context.getResources().getString(StringIds.VIDEO)),
    AUDIO(AppContext.context.getResources().getString(StringIds.AUDIO)),
    DOC( AppContext.context.getResources().getString(StringIds.DOC)),
    ZIP(AppContext.context.getResources().getString(StringIds.ZIP)),
    BIG_FILE(AppContext.context.getResources().getString(StringIds.BIG_FILE)),
    APK(AppContext.context.getResources().getString(StringIds.APK)),
    FOLDER(AppContext.context.getResources().getString(StringIds.FOLDER));

    private String label;

    FileType(String label){
        this.label = label;
    }

    public String getLabel(){
        return this.label;
    }
}
