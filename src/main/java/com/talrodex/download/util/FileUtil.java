/*
 * Static helpers that derive a file name from a URL, pull an extension from a file name, and check
 * whether a path exists. Each returns null or false for an empty input instead of throwing.
 */
package com.talrodex.download.util;

import java.io.File;
import java.util.UUID;

/**
 * 
 * 文件相关的操作工具类
 * 
 *
 */
public class FileUtil {
    
    
    /**
     * 获取文件的默认的名字，url中的文件名无法取得时使用随机UUID
     * @param url
     */
    public static String getFileNameByUrl(String url){
        String fileName = null;
        if(!StringUtil.isEmpty(url)){
            int queryIndex = url.lastIndexOf('?');
            int nameIndex = url.lastIndexOf("/") ;
            // A last slash after the '?' lies in the query, so no name is taken from the path and
            // a random UUID is used instead.
            if(queryIndex > 0 && nameIndex >=queryIndex ){
                fileName = UUID.randomUUID().toString();
            }else{
                queryIndex = queryIndex >= 0 ? queryIndex : url.length();
                fileName = url.substring(nameIndex +1 , queryIndex );
            }
        }
        return fileName;
    }
    
    
    /**
     * 获取文件的扩展名，文件名中没有.的话，以unknown为扩展名
     * @param filename
     */
    public static String getFileExtendName(String filename){
        String result = null;
        if(!StringUtil.isEmpty(filename)){
            int index = filename.lastIndexOf('.');
            // Uses the last dot, so "a.tar.gz" yields "gz".
            result = (index >= 0) ? filename.substring(index + 1) : "unknown";
            
        }
        return result;
    }

    /**
     * 文件是否存在
     * @param path
     */
    public static boolean isFileExists(String path) {
        boolean result = false;
        if(!StringUtil.isEmpty(path)){
            result = new File(path).exists();
        }
         return result;
    }
}
