package app.printing;

import java.util.ArrayList;
import java.util.List;

import d.c.a.d_2;
import d.c.a.f.a_2;

public class PrintJob extends d_2
{
    /**
     * Final, so giving a job a printer later means building a new PrintJob.
     */
    public final a_2 device;
    public String note = "";
    public List<String> lines = new ArrayList<>();
    public PrintJob(a_2 device, int copies, float cutWidth, int cut)
    {
        super(copies, cutWidth, cut);
        this.device = device;
    }
}
