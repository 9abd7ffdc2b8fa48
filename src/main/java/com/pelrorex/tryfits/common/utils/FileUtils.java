/*
 * Builds paths under the app's internal files dir, in particular its Fitness subfolder, and
 * deletes file trees. clearFitnessDir forms the same path as getFitnessDirPath and passes it to
 * deleteRecursively, which removes the folder together with everything in it.
 */
package com.pelrorex.tryfits.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class FileUtils {
    /**
     * 获取手机目录 /data/user/0/包名/files
     */
    public static String getFilesDirPath(Context context){
        return context.getApplicationContext().getFilesDir().getAbsolutePath();
    }


    /**
     * 获取数据内部存储目录
     */
    public static String getFitnessDirPath(Context context){
        // Adds the separator only when missing, e.g. "/data/user/0/pkg/files" becomes
        // ".../files/Fitness". An empty path is returned empty.
        String dirPath=getFilesDirPath(context);
        if(!TextUtils.isEmpty(dirPath)){
            if(!dirPath.endsWith(File.separator)){
                dirPath+=File.separator+"Fitness";
            }else{
                dirPath+="Fitness";
            }
        }
        return dirPath;
    }


    /**
     * 删除data/data/包名/files/Fitness的内容
     */
    public static void clearFitnessDir(Context context){
        String filesDirPath=getFilesDirPath(context);
        if(TextUtils.isEmpty(filesDirPath)){
            return;
        }
        if(!filesDirPath.endsWith(File.separator)){
            filesDirPath+=File.separator+"Fitness";
        }else{
            filesDirPath+="Fitness";
        }
        // true removes the Fitness folder itself as well as its contents.
        deleteRecursively(filesDirPath,true);
    }


    /**
     * 递归删除文件的所有数据
     * @param filePath 文件的绝对路径
     * @param isDeleted 是否删除本身假如false只是清空文件内容
     */
    public static void deleteRecursively(String filePath, boolean isDeleted) {
        // Children are always deleted with isDeleted true; the flag only decides whether filePath
        // itself goes. Any exception, e.g. from a listing that fails, is caught and logged, so
        // callers never see an error.
        if(TextUtils.isEmpty(filePath)){
            return;
        }
        try {
            final File file=new File(filePath);
            if(!file.exists()){
                return;
            }
            if(file.isDirectory()){
                File files[] =file.listFiles();
                for(int i=0;i<files.length;i++){
                    deleteRecursively(files[i].getAbsolutePath(),true);
                }
            }
            if (isDeleted) {
                if(!file.isDirectory()){
                    file.delete();
                }else{
                    // A directory is removed only if it is empty after its children were deleted.
                    if(file.listFiles().length==0){
                        file.delete();
                    }
                }
            }
        }catch(Exception e) {
            Logger.logError(e.toString());
        }
    }
}
