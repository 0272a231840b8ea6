package com.solnelix.lor.upload;

import com.e.a.b.m_2;

class PicProgressListener implements m_2
{
    final WorksUploadDelegate    task;
    
    
    PicProgressListener(WorksUploadDelegate task)
    {
        this.task = task;
    }
    
    @Override
    public void a(String key, double percent)
    {
        task.progressDialog.setProgress((int) (percent * 10) + 80);
    }

}
