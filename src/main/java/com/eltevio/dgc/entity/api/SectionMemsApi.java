package com.eltevio.dgc.entity.api;

import java.util.ArrayList;
import java.util.List;

public class SectionMemsApi extends com.eltevio.dgc.entity.BaseApi {
    private List<Member> list = new ArrayList<>();

    public List<String> getNames() {
        List<String> names = new ArrayList<>();
        for (Member member : list) {
            names.add(member.user_name);
        }
        return names;
    }

    static class Member {
        String user_name;
    }
}
